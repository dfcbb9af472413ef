/*
 * Stand-in for NetEase NIM UIKit's common.util.string.StringUtil (not served).
 */
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    /** The text without any whitespace. */
    public static String removeBlanks(String text) {
        return text == null ? null : text.replaceAll("\\s", "");
    }

    /** The text's length counting an ASCII character as 1 and any other (e.g. Chinese) as 2. */
    public static int counterChars(String text) {
        int count = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                count += text.charAt(i) < 0x80 ? 1 : 2;
            }
        }
        return count;
    }
}
