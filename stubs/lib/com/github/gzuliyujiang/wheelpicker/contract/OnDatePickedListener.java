/*
 * Stand-in for AndroidPicker 4 (not served by a registry): the date confirmed in a DatePicker;
 * month and day count from 1.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
