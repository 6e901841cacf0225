package com.fenvetix.foundation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类. Dates travel as strings in a caller-given pattern; the default pattern is
 * "yyyy-MM-dd".
 */
public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    private DateUtil() {
    }

    private static SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        return format;
    }

    /**
     * The date, or null when the text does not match the pattern.
     */
    public static Date parseDate(String date, String pattern) {
        if (!StringUtil.isValidString(date)) {
            return null;
        }
        try {
            return formatter(pattern).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date moved by the given number of days (negative goes back), in the same pattern. An
     * unreadable date is returned unchanged.
     */
    public static String addDays(String date, int days, String pattern) {
        Date parsed = parseDate(date, pattern);
        if (parsed == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatter(pattern).format(calendar.getTime());
    }

    /**
     * Negative when first is before second, 0 when equal, positive when after. An unreadable date
     * counts as earlier than any readable one.
     */
    public static int compareDate(String first, String second, String pattern) {
        Date a = parseDate(first, pattern);
        Date b = parseDate(second, pattern);
        if (a == null || b == null) {
            if (a == b) {
                return 0;
            }
            return a == null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    public static int compareDates(String first, String second, String pattern) {
        return compareDate(first, second, pattern);
    }

    /**
     * Rewrites a date from one pattern into another, e.g. "2020-01-31" from "yyyy-MM-dd" to
     * "yyyyMMdd" gives "20200131".
     */
    public static String convertFormat(String date, String fromPattern, String toPattern) throws ParseException {
        return formatter(toPattern).format(formatter(fromPattern).parse(date));
    }

    public static String formatDate(String date, String fromPattern, String toPattern) throws ParseException {
        return convertFormat(date, fromPattern, toPattern);
    }

    /**
     * Formats a millisecond timestamp.
     */
    public static String formatDate(long time, String pattern) {
        return formatter(pattern).format(new Date(time));
    }

    public static String format(long time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String getCurrentDate() {
        return getCurrentDate(DEFAULT_PATTERN);
    }

    public static String getCurrentDate(String pattern) {
        return formatDate(System.currentTimeMillis(), pattern);
    }
}
