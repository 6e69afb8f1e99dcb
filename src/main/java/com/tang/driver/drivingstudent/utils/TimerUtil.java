/*
 * Formats today and parses given dates as "yyyy-MM-dd" in the China locale, and turns a parsed
 * date into a Chinese weekday label.
 */
package com.tang.driver.drivingstudent.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimerUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1; Calendar numbers Sunday 1 to Saturday 7, so Sunday
     * comes first.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Today as "yyyy-MM-dd". */
    public static String getTime_date() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    /** Weekday label ("周一".."周日") of a "yyyy-MM-dd" date; "" when the date does not parse. */
    public static String getWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date));
            // For a Monday, DAY_OF_WEEK is 2, giving index 1 and "周一".
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
