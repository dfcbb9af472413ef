/*
 * Stand-in for AndroidPicker 4 (not served by a registry): the option an OptionWheelLayout has
 * scrolled to, by position and item.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
