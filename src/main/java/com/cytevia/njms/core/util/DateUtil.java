/*
 * Date helpers built on SimpleDateFormat and Calendar in the JVM's default time zone and locale:
 * they shift times by milliseconds, hours, days, months or years, count whole local days between
 * two times, format and parse strings, and read the current month or its last day. Every method is
 * static and stateless apart from the shared default pattern, and each call builds its own
 * formatter. The day, month and year shifts go through a yyyy-MM-dd format-and-parse step, so they
 * return local midnight. The two day-span methods share localDays for their calendar-day
 * arithmetic.
 */
package com.cytevia.njms.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Pattern used by formatDateToString and formatStringTODate when the caller passes null or an
     * empty pattern.
     */
    private static String FORMATSTRING = "yyyy-MM-dd HH:mm:ss";

    /**
     * 将指定时间（为空时取当前时间）加上指定的毫秒数
     * 
     * @param dt
     * @param millis 毫秒数
     * @return date
     */
    public static Date getAfterDate(Date dt, long millis) {
        if (dt == null) {
            dt = new Date();
        }
        // A zero shift returns dt untouched, which for a null input is the freshly created current
        // time.
        if (millis == 0) {
            return dt;
        }
        dt.setTime(dt.getTime() + millis);
        return dt;
    }

    /**
     * 将指定时间（为空时取当前时间）减去指定的毫秒数
     * 
     * @param dt
     * @param millis 毫秒数
     * @return date
     */
    public static Date getBeforeDate(Date dt, long millis) {
        if (dt == null) {
            dt = new Date();
        }
        if (millis == 0) {
            return dt;
        }
        dt.setTime(dt.getTime() - millis);
        return dt;
    }

    public static String formatDateToString(Date dt, String formatString) {
        if (formatString == null || "".equals(formatString)) formatString = FORMATSTRING;
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        return format.format(dt);

    }

    /**
     * Parsing uses the default time zone, so "2015-09-09" with pattern yyyy-MM-dd becomes local
     * midnight of that day.
     */
    public static Date formatStringTODate(String dtStr, String formatString) throws ParseException {
        if (formatString == null || "".equals(formatString)) formatString = FORMATSTRING;
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        return format.parse(dtStr);
    }

    /**
     * 计算两隔日期的天数间距(绝对值)
     * 
     * @param date1
     * @param date2
     * @return
     * @throws Exception
     */
    public static int getDateSpaceByAbs(Date date1, Date date2) throws Exception {
        // Each time is cut to whole local calendar days before subtracting, so 23:00 and 01:00
        // the next local day count as 1 day apart.
        long tmpSpace = localDays(date2) - localDays(date1);
        // The long span goes through its decimal string into Integer.valueOf, so a span outside
        // the int range throws NumberFormatException instead of wrapping.
        return (int) Math.abs(Math.floor(Integer.valueOf(new Long(tmpSpace).toString())));
    }

    /**
     * 计算两隔日期的天数间距
     * 
     * @param date1
     * @param date2
     * @return
     * @throws Exception
     */
    public static int getDateSpace(Date date1, Date date2) throws Exception {
        long tmpSpace = localDays(date2) - localDays(date1);
        return (int) Math.floor(Integer.valueOf(new Long(tmpSpace).toString()));
    }

    /**
     * Counts whole days since the epoch in local time: the zone offset in force at that instant is
     * added before dividing by the milliseconds in a day. At UTC+8, 16:00 UTC is 00:00 on the next
     * local day, so it counts as that day. floorDiv rounds times before 1970 down to the earlier
     * day instead of toward zero.
     */
    private static long localDays(Date date) {
        long time = date.getTime();
        return Math.floorDiv(time + TimeZone.getDefault().getOffset(time), 86400000L);
    }

    /**
     * 通过制定格式来获取日期字符串
     * 
     * @param format
     * @param date
     * @return
     * @throws Exception
     */
    public static String getDate4Str(String format, Date date) throws Exception {
        if (null == format || format.equals("")) {
            format = "yyyy-MM-dd";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 获取当月最后一天
     * 
     * @param flag true 获取的是 2012-12-31，false 获取的是 31
     * @return
     * @throws Exception
     */
    public static String getNowMonthlastDay(Boolean flag) throws Exception {
        SimpleDateFormat format = null;
        if (null != flag && flag) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            format = new SimpleDateFormat("dd");
        }
        Calendar ca = Calendar.getInstance();
        // 获取当月最后一天
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format.format(ca.getTime());
    }

    public static void main(String[] args) {
        try {
            Date date1 = DateUtil.formatStringTODate("2015-09-09", "yyyy-MM-dd");
            Date date2 = DateUtil.formatStringTODate("2015-09-10", "yyyy-MM-dd");
            // Prints true because the second date is one day later than the first.
            System.out.println(DateUtil.dateCompareTo(date1, date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取当前月
     * 
     * @param flag
     * @return
     * @throws Exception
     */
    public static String getNowMonth(Boolean flag) throws Exception {
        // A null or false flag gives just the two-digit month, such as "09".
        SimpleDateFormat format = null;
        if (null != flag && flag) {
            format = new SimpleDateFormat("yyyy-MM");
        } else {
            format = new SimpleDateFormat("MM");
        }
        Date date = new Date();
        return format.format(date);
    }

    /**
     * 当前日期加减天数算出日期
     * 
     * @param date
     * @param day
     * @return
     * @throws ParseException
     */
    public static Date dateAddDays(Date date, Integer day) throws ParseException {
        if (null == date) {
            return null;
        }
        // When the count is null or zero, the original instance comes back with its time of day,
        // while other counts return local midnight.
        if (null == day || day == 0) {
            return date;
        }
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        // Calendar is lenient, so overflow rolls into later months: January 30 plus 3 days becomes
        // February 2.
        ca.set(Calendar.DATE, ca.get(Calendar.DATE) + day);
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving local midnight
        // of the target day.
        return dft.parse(dft.format(ca.getTime()));
    }

    /**
     * 当前日期加减月数算出日期
     * 
     * @param date
     * @param month
     * @return
     */
    public static Date dateAddMonths(Date date, Integer month) {
        if (null == date) {
            return null;
        }
        if (null == month || month == 0) {
            return date;
        }
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        // Setting MONTH keeps the day of month and lets it overflow, so January 31, 2015 plus one
        // month becomes March 3, 2015 rather than February 28.
        ca.set(Calendar.MONTH, ca.get(Calendar.MONTH) + month);
        try {
            return dft.parse(dft.format(ca.getTime()));
        } catch (ParseException e) {
            // A parse failure gives null, which callers have to handle alongside the null-date
            // case.
            return null;
        }
    }

    /**
     * 当前日期加减年数算出日期
     * 
     * @param date
     * @param year
     * @return
     */
    public static Date dateAddYears(Date date, Integer year) {
        if (null == date) {
            return null;
        }
        if (null == year || year == 0) {
            return date;
        }
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        // Shifting February 29 by a year into a non-leap year rolls over to March 1, because the
        // lenient set overflows the day.
        ca.set(Calendar.YEAR, ca.get(Calendar.YEAR) + year);
        try {
            return dft.parse(dft.format(ca.getTime()));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前日期加减小时算出日期
     * 
     * @param date
     * @param hour
     * @return
     */
    public static Date dateAddHour(Date date, Integer hour) {
        // Unlike the day, month and year shifts, this keeps minutes and seconds, and it treats a
        // null date as now and a null hour as no shift.
        date = null == date ? new Date() : date;
        hour = null == hour ? 0 : hour;
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);// 需要将date数据转移到Calender对象中操作
        ca.add(Calendar.HOUR_OF_DAY, hour);
        return ca.getTime();
    }

    /**
     * 时间比较，right 晚于 left 时返回 true
     * 
     * @param left
     * @param right
     * @return
     * @throws ParseException
     */
    public static boolean dateCompareTo(Date left, Date right) throws ParseException {
        // Equal instants give false, so the method returns true only when right is strictly later.
        int result = right.compareTo(left);
        if (result > 0) return true;
        return false;
    }

}
