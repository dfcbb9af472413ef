package app.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds the coloured texts shown in chat and notice rows.
 */
public class TextFormatter {
    private static final int COLOR_BLUE = Color.parseColor("#3F8CFF");
    private static final int COLOR_NAME = Color.parseColor("#FFD338");

    /**
     * The header in blue or the name colour, at textSize sp.
     */
    public static SpannableString createSpannableText(Context context, String header, boolean isBlue, int textSize) {
        String text = header == null ? "" : header;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(isBlue ? COLOR_BLUE : COLOR_NAME), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(textSize, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The message in the colour given by flag (an ARGB int).
     */
    public static CharSequence formatText(String message, int flag, String nickName) {
        String msg = message == null ? "" : message;
        SpannableString spannable = new SpannableString(msg);
        spannable.setSpan(new ForegroundColorSpan(flag), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
