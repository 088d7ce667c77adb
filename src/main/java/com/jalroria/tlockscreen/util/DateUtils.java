/*
 * Parses and formats dates with a new SimpleDateFormat on each call and renders whole-day counts
 * in Chinese. formatCountdown combines these to say how many days remain until a date, or have
 * passed since it, measured from the start of today.
 */
package com.jalroria.tlockscreen.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateUtils {

    private static final SimpleDateFormat DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    public static long parseDate(final String dateStr, final String pattern) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            return dateFormat.parse(dateStr).getTime();
        } catch (Exception ex) {
            // Any failure, including a null or unparseable string, becomes this unchecked
            // exception without its cause.
            throw new RuntimeException("error date");
        }
    }

    public static String today() {
        Date today = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(today);
    }

    public static String formatDate(long time, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern);
        return format.format(time);
    }

    public static String formatDays(Long timestamp) {
        String days = " ";
        if (timestamp > 0) {
            // Whole days by truncating division, e.g. 129600000 ms (1.5 days) gives 1 and " 1 天";
            // under one day leaves the single space.
            Long day = (timestamp / 1000) / ( 60 * 60 * 24 );
            if (day > 0) {
                days = " " + day + " 天";
            }

        }
        if (StringUtils.isEmpty(days)) {
            days = " 0 天";
        }
        return days;
    }

    /**
     * "还有 N 天" for a date after the start of today, else "已经 N 天".
     */
    public static String formatCountdown(long date) {
        // This is the start of today, taken by formatting today as "yyyy-MM-dd" and parsing it
        // back. A date exactly at that start counts as elapsed, not remaining.
        long todayStart = parseDate(today(), "yyyy-MM-dd");
        // E.g. a date exactly one day past today's start yields "还有 1 天".
        if (date > todayStart) {
            return "还有" + formatDays(date - todayStart);
        }
        return "已经" + formatDays(todayStart - date);
    }
}
