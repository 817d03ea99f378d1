/*
 * Converts between date strings, Date and epoch milliseconds using caller-given SimpleDateFormat
 * patterns. It also derives day differences, relative "time ago" text and weekday names from
 * timestamps in the server's millisecond format. Each helper that parses input catches every
 * exception and returns an empty string or 0 instead.
 */
package com.drariza.teachersclass.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description：日期工具类
 */
public class DateUtil {

    /**
     * Every server-side helper below parses with this pattern, so input must carry milliseconds,
     * for example "…12:30:45.123".
     */
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Ordered Sunday first to match Calendar.DAY_OF_WEEK, where Sunday is 1.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Date转字符串
     */
    public static String dateToString(Date date, String pattern) {
        // A new formatter is built on each call, because SimpleDateFormat instances hold mutable
        // parse state.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 字符串转Date
     */
    public static Date stringToDate(String value, String pattern) throws ParseException {
        // Throws ParseException when the start of value does not match pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
    }

    /**
     * 字符串转毫秒
     */
    public static long stringToLong(String value, String pattern) throws ParseException {
        return stringToDate(value, pattern).getTime();
    }

    /**
     * 毫秒转字符串
     */
    public static String longToString(long time, String pattern) throws ParseException {
        return dateToString(new Date(time), pattern);
    }

    /**
     * 把一种格式的时间字符串转成另一种格式，解析失败返回空串
     */
    public static String stringToString(String fromPattern, String toPattern, String value) {
        try {
            // Parse-then-format; any parse failure, or a null value, falls through to the empty
            // string.
            return dateToString(stringToDate(value, fromPattern), toPattern);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 同stringToString
     */
    public static String dateFormat(String fromPattern, String toPattern, String value) {
        return stringToString(fromPattern, toPattern, value);
    }

    /**
     * 取年份
     */
    public static String getYear(String value, String pattern) {
        return stringToString(pattern, "yyyy", value);
    }

    /**
     * 与今天相差的天数（服务器时间格式）
     */
    public static long getDataDiffer(String value) {
        try {
            Date date = stringToDate(value, SERVER_PATTERN);
            // Integer division truncates toward zero, so a time 36 hours ago gives 1 and one 20
            // hours ago gives 0. A parse failure also returns 0, which looks the same as today to
            // callers.
            return (System.currentTimeMillis() - date.getTime()) / DateUtils.DAY_IN_MILLIS;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 多久之前，如"3分钟前"
     */
    public static CharSequence getTimeAgo(String value) {
        try {
            Date date = stringToDate(value, SERVER_PATTERN);
            // MINUTE_IN_MILLIS is the smallest unit reported, so anything under a minute is shown
            // in minutes rather than seconds.
            return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 星期几
     */
    public static String getWeek(String value) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(stringToDate(value, SERVER_PATTERN));
            // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 indexes WEEKS from 0 to 6.
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
