/*
 * Formats server timestamps and playback durations for display; date conversions go through
 * DateUtil with the server pattern as the input format.
 */
package com.drariza.teachersclass.utils;

import java.util.Locale;

/**
 * Description：时间显示工具类
 */
public class TimeUtils {

    /**
     * Input timestamps must match this pattern, milliseconds included.
     */
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
    private static TimeUtils instance;

    public static synchronized TimeUtils getInstance() {
        if (instance == null) {
            instance = new TimeUtils();
        }
        return instance;
    }

    /**
     * 服务器时间转日期，如 2018-01-05
     */
    public String getDateToString(String time) {
        return DateUtil.stringToString(SERVER_PATTERN, "yyyy-MM-dd", time);
    }

    /**
     * 服务器时间转时分，如 14:05
     */
    public String dataOne(String time) {
        return DateUtil.stringToString(SERVER_PATTERN, "HH:mm", time);
    }

    /**
     * 去掉日期中的年份，如 2018-01-05 变为 01-05
     */
    public String substringTime(String date) {
        // Null and strings shorter than five characters come back unchanged.
        if (date == null || date.length() < 5) {
            return date;
        }
        // Drops the first five characters, the year and its dash.
        return date.substring(5);
    }

    /**
     * 毫秒转播放时长，如 toTimeStr(65000, ":") 为 01:05，超过一小时为 01:01:05
     */
    public String toTimeStr(long millis, String separator) {
        // Integer division drops leftover milliseconds: 65999 ms counts as 65 seconds.
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        // e.g. 3665000 ms gives 1 h 1 min 5 s, so 01:01:05; %02d only pads, so 100 hours prints as
        // 100.
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d%s%02d%s%02d", hours, separator, minutes, separator, seconds);
        }
        return String.format(Locale.getDefault(), "%02d%s%02d", minutes, separator, seconds);
    }

    /**
     * 毫秒转简短时长，如 toTimeStrConcise(15000, "''") 为 15''
     */
    public String toTimeStrConcise(long millis, String unit) {
        // Whole seconds only: 1500 ms gives 1 followed by the unit.
        return (millis / 1000) + unit;
    }
}
