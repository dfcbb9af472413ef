package imagepicker;

/**
 * Small string checks.
 */
public class StringUtils {

    /** True for null or a string of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
