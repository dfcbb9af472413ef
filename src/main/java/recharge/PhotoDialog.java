/*
 * Shows an action sheet with a camera entry and a gallery entry and forwards the chosen one to the
 * listener. The sheet is made anew in each show, and the listener is read at tap time, so
 * setListener may come before or after show.
 */
package recharge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.pingan.baselibs.widget.ActionSheetDialog;

/**
 * Asks where a picture comes from: the camera or the gallery.
 */
public class PhotoDialog {

    public interface PhotoListener {
        void onSelectCamera();

        void onSelectGallery();
    }

    private final Activity activity;
    private PhotoListener listener;
    private ActionSheetDialog sheet;

    public PhotoDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PhotoListener listener) {
        this.listener = listener;
    }

    /**
     * The sheet's title; it may be set while the sheet shows.
     */
    public void setTipText(String text) {
        // Before the first show there is no sheet, so the text is ignored; an empty text hides the
        // title view.
        if (sheet != null && sheet.titleView != null) {
            sheet.titleView.setText(text);
            sheet.titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void show() {
        // For a missing or finishing activity nothing is built or shown, and sheet keeps its
        // earlier value.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sheet = new ActionSheetDialog(activity).build();
        sheet.addItem("拍照", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
            @Override
            public void onClick(int which) {
                // With no listener a tap does nothing here.
                if (listener != null) {
                    listener.onSelectCamera();
                }
            }
        }).addItem("从相册选择", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
            @Override
            public void onClick(int which) {
                if (listener != null) {
                    listener.onSelectGallery();
                }
            }
        });
        sheet.show();
    }
}
