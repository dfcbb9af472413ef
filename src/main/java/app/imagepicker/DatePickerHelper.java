package app.imagepicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;

/**
 * Builds the birthday picker of the profile screens.
 */
public class DatePickerHelper {

    public static DatePicker createDatePicker(Activity activity) {
        return new DatePicker(activity);
    }
}
