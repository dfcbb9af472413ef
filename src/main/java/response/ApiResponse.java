package response;

import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

/**
 * The envelope of every server answer: code 0 carries the data; any other code carries msg and,
 * for some codes, the dialog parts (content and button for 202, detail for 207).
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;
    public String status;
    public String content;
    public ButtonInfo button;
    public ErrorDialogInfo detail;
}
