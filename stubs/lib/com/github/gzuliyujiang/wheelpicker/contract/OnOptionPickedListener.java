/*
 * Stand-in for AndroidPicker 4 (not served by a registry): the option confirmed in an
 * OptionPicker, by position and item.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
