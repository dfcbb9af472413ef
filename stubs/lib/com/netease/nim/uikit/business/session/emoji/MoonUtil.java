/*
 * Stand-in for NetEase NIM UIKit's business.session.emoji.MoonUtil (not served; the kit turns
 * emoji tags into images from its assets). Here the emoji are Unicode characters, which text views
 * draw themselves, so text is shown as it is and typed text needs no replacement.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0E",
            "\uD83D\uDE09", "\uD83D\uDE1C", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31",
            "\uD83D\uDE34", "\uD83E\uDD14", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA",
            "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89", "\uD83D\uDD25", "\uD83C\uDF81", "\uD83D\uDC8B"
    };

    static String[] emojis() {
        return EMOJIS.clone();
    }

    /** Shows value in textView (a TextView); align is the kit's image alignment, unused for text. */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    /** Nothing to replace: emoji typed or picked are already Unicode text. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
    }
}
