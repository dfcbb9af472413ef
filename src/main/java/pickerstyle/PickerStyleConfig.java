package pickerstyle;

/**
 * The colours the app's wheel pickers are drawn with: plain text, title, buttons, selected item.
 */
public class PickerStyleConfig {
    private static final PickerStyleConfig INSTANCE = new PickerStyleConfig();

    private int textColor;
    private int titleTextColor;
    private int buttonTextColor;
    private int selectedTextColor;

    public static PickerStyleConfig getInstance() {
        return INSTANCE;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
    }

    public void setButtonTextColor(int color) {
        this.buttonTextColor = color;
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

}
