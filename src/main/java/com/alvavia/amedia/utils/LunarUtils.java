/*
 * Converts a Gregorian date into a lunar year, month, day and leap flag once, in the constructor,
 * and renders the month and day as Chinese text. The constructor counts days from the lunar new
 * year of 1900, then subtracts whole lunar years and after that whole months. yearDays, leapMonth,
 * leapDays and monthDays read the packed bits of LUNAR_INFO. The results are kept in fields, and
 * only toString reads them.
 */
package com.alvavia.amedia.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 农历日期（1900-2100）。toString()给出"腊月初五"、"闰四月十二"这样的月日文字。
 */
public class LunarUtils {

    /**
     * 每年一项：第0-3位为闰月月份（0表示无闰月），第4-15位从高到低依次表示1-12月是否大月（30天），
     * 第16位表示闰月是否大月。第一项是1900年，农历1900年正月初一为公历1900年1月31日。
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520,
    };

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Chosen by day / 10: days 1-9 use 初, 11-19 use 十 and 21-29 use 廿; exact tens are handled in
     * dayName.
     */
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final int FIRST_YEAR = 1900;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private int year;
    private int month;
    private int day;
    private boolean leap;

    public LunarUtils(Calendar calendar) {
        // Count whole days from 1900-01-31 on a UTC calendar, so time of day and DST do not matter.
        Calendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, Calendar.JANUARY, 31);
        Calendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Both calendars sit at UTC midnight, so the difference is an exact multiple of a day:
        // 1900-02-01 gives an offset of 1.
        int offset = (int) ((date.getTimeInMillis() - base.getTimeInMillis()) / DAY_MILLIS);
        // Dates before the table's start are treated as its first day.
        if (offset < 0) offset = 0;

        int y = FIRST_YEAR;
        int daysOfYear = yearDays(y);
        // Stops at the table's last year, so any later date stays in that year with a large
        // remaining offset.
        while (y < FIRST_YEAR + LUNAR_INFO.length - 1 && offset >= daysOfYear) {
            offset -= daysOfYear;
            y++;
            daysOfYear = yearDays(y);
        }
        year = y;

        int leapMonth = leapMonth(y);
        int m = 1;
        boolean isLeap = false;
        while (m <= 12) {
            // Inside the leap month its own length comes from leapDays; otherwise the regular
            // month's length is used.
            int days = isLeap ? leapDays(y) : monthDays(y, m);
            if (offset < days) break;
            offset -= days;
            if (!isLeap && m == leapMonth) {
                // The leap month follows the month of the same number.
                isLeap = true;
            } else {
                isLeap = false;
                m++;
            }
        }
        // m reaches 13 only when the offset runs past the last table year; the cap keeps the
        // MONTH_NAMES index in range.
        month = Math.min(m, 12);
        leap = isLeap;
        // The day is 1-based: a remaining offset of 1 gives day 2, so 1900-02-01 ends as month 1,
        // day 2, shown as 正月初二.
        day = offset + 1;
    }

    private static int yearDays(int y) {
        // Twelve months of 29 days make 348. Each set bit from 0x8000 down to 0x10 adds one day
        // for a 30-day month, and then the leap month's days are added.
        int sum = 348;
        int info = LUNAR_INFO[y - FIRST_YEAR];
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((info & bit) != 0) sum++;
        }
        return sum + leapDays(y);
    }

    private static int leapMonth(int y) {
        return LUNAR_INFO[y - FIRST_YEAR] & 0xf;
    }

    private static int leapDays(int y) {
        if (leapMonth(y) == 0) return 0;
        return (LUNAR_INFO[y - FIRST_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int y, int m) {
        // Month m is tested at bit 0x10000 >> m, so month 1 reads 0x8000 and month 12 reads 0x10.
        return (LUNAR_INFO[y - FIRST_YEAR] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static String dayName(int d) {
        // Days 10 and 20 need their own text, because the general rule would give 十十 and 廿十.
        if (d == 10) return "初十";
        if (d == 20) return "二十";
        if (d == 30) return "三十";
        // For example, 15 uses DAY_TENS[1] and DIGITS[4] to give "十五", and 21 gives "廿一".
        return DAY_TENS[d / 10] + DIGITS[(d - 1) % 10];
    }

    @Override
    public String toString() {
        return (leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月" + dayName(day);
    }
}
