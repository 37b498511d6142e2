package com.dradefen.mature.cougar.utils;

import com.dradefen.mature.cougar.db.PreferencesUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtilsl {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Epoch seconds to "yyyy-MM-dd HH:mm:ss" in local time.
     */
    public static String secondToDate(long seconds) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" date as "just now", "5 min ago", "3 hours ago", "yesterday",
     * or the date itself when older; text that does not parse is returned unchanged.
     */
    public static String formatDataForDisplay(String date) {
        Date d;
        try {
            d = new SimpleDateFormat(PATTERN, Locale.US).parse(date);
        } catch (ParseException e) {
            return date;
        }
        long diff = System.currentTimeMillis() - d.getTime();
        if (diff < MINUTE) {
            return "just now";
        } else if (diff < HOUR) {
            return diff / MINUTE + " min ago";
        } else if (diff < DAY) {
            return diff / HOUR + (diff < 2 * HOUR ? " hour ago" : " hours ago");
        } else if (diff < 2 * DAY) {
            return "yesterday";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime() {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    /**
     * True when at least a day has passed since the stored unlock_user_time (or it does not parse).
     */
    public static boolean calculateTimeDifferenceBySimpleDateFormat() {
        try {
            Date last = new SimpleDateFormat(PATTERN, Locale.US).parse(PreferencesUtils.getUnlock_user_time());
            return System.currentTimeMillis() - last.getTime() >= DAY;
        } catch (ParseException e) {
            return true;
        }
    }
}
