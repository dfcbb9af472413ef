/*
 * Subtracts the birth year from the current year, takes one off while this year's birthday is
 * still ahead, and never goes below zero.
 */
package dateutil;

import java.util.Calendar;

/**
 * Age in whole years today for a birthday written "year-month-day" (month 1..12).
 */
public class AgeCalculator {

    public static int calculate(String birthday) {
        String[] parts = birthday.split("-");
        int year = Integer.parseInt(parts[0].trim());
        int month = Integer.parseInt(parts[1].trim());
        int day = Integer.parseInt(parts[2].trim());
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        // Calendar.MONTH counts from 0, so the +1 matches the input's 1..12 month.
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }
}
