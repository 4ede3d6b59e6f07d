/*
 * Static helpers that convert between Date, Calendar, java.time values, epoch seconds or
 * milliseconds and pattern text, and that compute day, week, month and year bounds and
 * differences. Nearly every method builds a fresh SimpleDateFormat or Calendar in the JVM default
 * zone, so formatter objects are never shared between calls; the only shared state is the lazily
 * cached default offset and the format whitelist and regex map filled by the static initializer.
 * The device-time methods (convertTimestamp2String, convertString2Timestamp, judgeInDst) move
 * between epoch seconds and wall-clock text for a fixed GMT offset plus a configurable
 * daylight-saving rule, and all three hand rule evaluation to getDstTimestamp. The string-keyed
 * getDatetime family recognises only two string shapes through match, and string2Date and
 * date2String accept only patterns in the whitelist.
 */
package com.velvara.commons.util;

import com.velvara.commons.exception.UtilException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.regex.Pattern;

public class DateUtil {
    /**
     * The pattern fields below are public and non-final, so reassigning one changes the default of
     * every method that reads it at call time.
     */
    public static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    public static String DATE_FORMAT_WITHOUT_SEPERATOR = "yyyyMMdd";

    public static String DEFAULT_TIME_FORMAT = "HH:mm:ss";

    public static String DEFAULT_YEAR_MONTH = "yyyy-MM";

    public static String DEFAULT_MONTH_DAY = "MM-dd";

    public static String DEFAULT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String DEFAULT_DATE_TIME_EN = "yyyy/MM/dd HH:mm:ss";

    public static String DEFAULT_DATE_TIME_2 = "yyyyMMddHHmmss";

    public static String DEFAULT_DATE_TIME_3 = "yyyy-MM-dd HH-mm-ss SSS";

    public static String DEFAULT_DATE_TIME_PATH = "yyyy/MM/dd";

    public static String YEAR_MONTH_PATH = "yyyy/MM";

    public static String DEFAULT_DATE_WEEK_TIME = "yyyy-MM-dd EEEE HH:mm:ss";
    public static String DEFAULT_DATE_WEEK = "yyyy-MM-dd EEEE";

    public static String DEFAULT_DATE_NOSECONDS = "yyyy-MM-dd HH:mm:ss";

    public static String DEFAULT_DAY_START_TIME = "00:00:00";

    public static String DEFAULT_DAY_END_TIME = "23:59:59";

    /**
     * Both T and Z are quoted literals, so the pattern carries no zone information and the digits
     * come from whatever time zone the formatter is set to.
     */
    public static String DEFAULT_UTC_DATET_TIME = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    public static String DEFAULT_YEAR_FORMAT = "yyyy";

    public static String HOUR_MINUTE = "HH:mm";

    public static String HOUR = "HH";

    public static String SECOND = "ss";

    public static String YEARMONTH = "yyyyMM";
    /**
     * 20150107T141015Z
     */
    public static String DEFAULT_UTC_DATET_TIME2 = "yyyyMMdd'T'HHmmss'Z'";

    /**
     * XXX prints an ISO offset such as +08:00, or Z when the offset is zero, after the literal UTC
     * text.
     */
    public static String DEFAULT_DATE_TIME_WITH_ZONE_FORMAT = "yyyy-MM-dd HH:mm:ss 'UTC'XXX";

    /**
     * DateTimeFormatter is immutable, so this one instance is shared by all DST methods; withZone
     * returns a zoned copy and leaves it unchanged.
     */
    public static DateTimeFormatter DEFAULT_DATE_TIME_FORMAT = DateTimeFormatter.ofPattern(DEFAULT_DATE_TIME);

    /**
     * Uses database-style tokens (hh24, mi) rather than SimpleDateFormat letters.
     */
    public static String DEFAULT_DATE_ORACLE = "yyyy-MM-dd hh24:mi:ss";

    public static final String FORMAT_TIME_5 = "HH:mm";
    /**
     * These regexes have no anchors and match uses find(), so getDatetime also checks the string
     * length to require a whole-string match.
     */
    public static final String REGEX_FORMAT_DATE_10 = "\\d{4}-\\d{2}-\\d{2}";
    public static final String REGEX_FORMAT_DATE_TIME_19 = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";
    public static final String FORMAT_DATE_TIME_14 = "yyyyMMddHHmmss";

    public static DateTimeFormatter DEFAULT_DATE_FORMATTER = DateTimeFormatter.ofPattern(DEFAULT_DATE_FORMAT);

    /**
     * Volatile so that the double-checked read in getDefaultOffset sees a value written by another
     * thread.
     */
    public static volatile String defaultOffset = null;

    /**
     * Monitor that serialises the first computation of defaultOffset.
     */
    private static Object lock = new Object();

    public static String convertDate2String(String dateFormat) {
        return convertDate2String(new Date(), dateFormat);
    }

    /**
     * A null or empty pattern selects "yyyy-MM-dd HH:mm:ss", and a pattern the SimpleDateFormat
     * constructor rejects with IllegalArgumentException falls back to the same default instead of
     * failing.
     */
    public static String convertDate2String(Date date, String dateFormat) {
        SimpleDateFormat sdf = null;
        if (dateFormat == null || dateFormat.equals("")) {
            sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT + " "
                    + DEFAULT_TIME_FORMAT);
        }
        else {
            try {
                sdf = new SimpleDateFormat(dateFormat);
            }
            catch (Exception e) {
                sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT + " "
                        + DEFAULT_TIME_FORMAT);
            }
        }
        return sdf.format(date);
    }

    /**
     * Uses the same pattern fallback as convertDate2String. SimpleDateFormat is lenient and
     * parse(String) stops at the first unmatched character, so "2024-02-30" becomes 1 March and
     * trailing text after a valid date is ignored. A ParseException is rethrown as UtilException
     * carrying the input.
     */
    public static Date convertString2Date(String sdate, String dateFormat) {
        SimpleDateFormat sdf = null;
        if (dateFormat == null || dateFormat.equals("")) {
            sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT + " "
                    + DEFAULT_TIME_FORMAT);
        }
        else {
            try {
                sdf = new SimpleDateFormat(dateFormat);
            }
            catch (Exception e) {
                sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT + " "
                        + DEFAULT_TIME_FORMAT);
            }
        }
        try {
            return sdf.parse(sdate);
        }
        catch (ParseException pe) {
            throw new UtilException("error.date.Parse: " + sdate);
        }
    }

    /**
     * 时间设置到每天的00:00:00
     */
    public static Date getStartDateTime(Date date) {
        return DateUtil.setTimeOfDate(date, 0, 0, 0);
    }

    /**
     * 时间设置到每天的23:59:59
     */
    public static Date getEndDateTime(Date date) {
        return DateUtil.setTimeOfDate(date, 23, 59, 59);
    }

    /**
     * 功能描述：获取当前日期的起始时间
     */
    public static Date getDateStart(Date currentDate) {
        // Truncates to local midnight in the JVM default zone and also clears milliseconds, so two
        // results for the same day compare equal.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 获取当前周起始日期
     */
    public static Date getFirstDayOfWeek(Date date) {
        // Moves to the Monday of the Monday-first week containing date, keeping the time of day;
        // for example Sunday 2024-03-10 gives Monday 2024-03-04.
        Calendar c = new GregorianCalendar();
        // Must be set before setTime so that the fields computed from the date, and the week that
        // set(DAY_OF_WEEK) resolves in, use a Monday start; with a Sunday-first locale a Sunday
        // would otherwise move forward to the next Monday.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        return c.getTime();
    }

    /**
     * 获取月份内天数
     */
    public static int getDayNumsOfMonth(String date) {
        // Expects "yyyy-MM"; because parsing stops after the month, "2024-02-15" is also read as
        // February 2024. Any parse failure becomes UtilException without the input.
        SimpleDateFormat sdp = new SimpleDateFormat(DEFAULT_YEAR_MONTH);
        Date monthDate = null;
        try {
            monthDate = sdp.parse(date);
        }
        catch (Exception e) {
            throw new UtilException("error.date.Parse");
        }
        Calendar cal = new GregorianCalendar();
        cal.setTime(monthDate);
        // getActualMaximum accounts for leap years: "2024-02" gives 29 and "2023-02" gives 28.
        return cal.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
    }

    /**
     * 返回两个日期之间 所有日期数组
     */
    public static GregorianCalendar[] getBetweenDate(String d1, String d2)
            throws ParseException {
        // Returns every day from d1 through d2 inclusive, each at local midnight; 2024-01-30 to
        // 2024-02-02 gives four entries. The do-while always adds d1 first, so when d1 is after d2
        // the result holds d1 alone.
        Vector<GregorianCalendar> v = new Vector<GregorianCalendar>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar gc1 = new GregorianCalendar(), gc2 = new GregorianCalendar();
        gc1.setTime(sdf.parse(d1));
        gc2.setTime(sdf.parse(d2));
        do {
            // Each entry is cloned because gc1 keeps moving forward; storing gc1 itself would
            // leave every element pointing at the final date.
            GregorianCalendar gc3 = (GregorianCalendar) gc1.clone();
            v.add(gc3);
            gc1.add(Calendar.DATE, 1);
        }
        while (!gc1.after(gc2));
        return v.toArray(new GregorianCalendar[v.size()]);
    }

    /**
     * 获得时间中的星期，0表示星期天
     */
    public static int getDayOfWeek(Date date) { // 时间中的星期，0表示星期天，1表示星期一
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers SUNDAY as 1 through SATURDAY as 7, so subtracting one gives 0 for
        // Sunday up to 6 for Saturday.
        int num = cal.get(Calendar.DAY_OF_WEEK);
        return num - 1;
    }

    /**
     * 获得时间中的某天，1表示1号
     */
    public static int getDayOfDate(Date date) { // 时间中的日期， 1表示1号
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.DATE is the day of the month, starting at 1.
        return cal.get(Calendar.DATE);
    }

    /**
     * 获得时间中的小时，0表示0点
     */
    public static int getHourOfDay(Date date) { // 时间中的小时，0表示0点
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 产生几天数后的一个日期
     *
     * @param date 产生日期的基准日期
     * @param days 产生日期相对于基准日期的天数
     */
    public static Date createByDays(Date date, int days) {
        // add(DATE) carries over month and year ends and keeps the wall-clock time; a negative
        // days moves backward, so 2024-03-01 with -1 gives 2024-02-29.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /**
     * 设置一天中的时间
     *
     * @param date 一天
     * @param time 一天中的时间 HH:mm:ss
     */
    public static Date createDay(Date date, String time) {
        // Accepts "HH:mm" (length 5, padded to "HH:mm:ss") or "HH:mm:ss" and leaves the original
        // milliseconds in place. Any other shape, such as "9:30", splits into only two parts and
        // fails with ArrayIndexOutOfBoundsException; non-digits fail with NumberFormatException.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (time.length() == 5) {
            time = time + ":00";
        }
        String[] intTime = time.split(":");
        cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(intTime[0]));
        cal.set(Calendar.MINUTE, Integer.valueOf(intTime[1]));
        cal.set(Calendar.SECOND, Integer.valueOf(intTime[2]));
        return cal.getTime();
    }

    /**
     * 计算出两个日期的分钟差。计算方式为date1 - date2
     */
    public static int MinDiff(Date date1, Date date2) {
        // Result is date1 minus date2 in whole minutes, truncated toward zero: 90 seconds gives 1
        // and -90 seconds gives -1.
        return (int) ((date1.getTime() - date2.getTime()) / 1000 / 60);
    }

    //
    // 日期格式比较
    //
    /**
     * 把日期转化为数字（Integer） 20000113
     */
    public static int toInteger(Date date) {
        // Packs the local date as YYYYMMDD, adding one because Calendar.MONTH is zero-based;
        // 2000-01-13 gives 20000113. These numbers sort in the same order as the days, which is
        // what compareTo relies on.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100
                + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 比较两个日期的大小 若在同天则返回 0 若day1小于day2则返回 -1 若day1大于day2则返回 1
     */
    public static int compareTo(Date date1, Date date2) {
        // Compares calendar days only, so two different times on the same local day return 0.
        int intDate1 = toInteger(date1);
        int intDate2 = toInteger(date2);
        return intDate1 >= intDate2 ? (intDate1 == intDate2 ? 0 : 1) : -1;
    }

    /**
     * 两个时间相比，比较具体时间，比如星期一10:22 星期一9:30，前者如果时间大的话就返回1
     */
    public static int compareTime(Date date1, Date date2) {
        // Unlike compareTo, this compares full millisecond instants.
        long intDate1 = date1.getTime();
        long intDate2 = date2.getTime();
        return intDate1 >= intDate2 ? (intDate1 == intDate2 ? 0 : 1) : -1;
    }

    /**
     * 取得两个日期相差的天数.若结果有小数,则很自动取整.
     *
     * @param startday 起始时间
     * @param endday 结束时间
     */
    public static int getDays(Date startday, Date endday) {
        Calendar startCal;
        Calendar endCal;
        startCal = Calendar.getInstance();
        endCal = Calendar.getInstance();
        startCal.setTime(startday);
        endCal.setTime(endday);
        long t1 = startCal.getTime().getTime();
        long t2 = endCal.getTime().getTime();
        // Whole elapsed days, truncated toward zero: Monday 23:00 to Tuesday 01:00 is two hours
        // and gives 0.
        long num = (t2 - t1) / (24 * 60 * 60 * 1000);
        return (int) num;
    }

    /**
     * 取得两个日期相差的天数.若结果有小数,则很自动取整.
     *
     * @param startday 起始时间
     * @param endday 结束时间
     */
    public static int getDaysIgnoreTime(Date startday, Date endday) {
        // Truncates both dates to local midnight before dividing, so Monday 23:00 to Tuesday 01:00
        // gives 1, not the 0 that getDays returns.
        Calendar startCal;
        Calendar endCal;
        startCal = Calendar.getInstance();
        endCal = Calendar.getInstance();
        startCal.setTime(startday);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        endCal.setTime(endday);
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);
        long t1 = startCal.getTime().getTime();
        long t2 = endCal.getTime().getTime();
        // 跨夏令时切换的两个零点相差不是整天，四舍五入到天
        long num = Math.round((t2 - t1) / (24 * 60 * 60 * 1000.0));
        return (int) num;
    }

    /**
     * 格式化时间
     *
     * @param time 整数型时间，格式为hhmmss，如22:33:33 则为223333
     * @return 以“:”分格式化分隔的时间，如：22:33:33
     */
    public static String formatTime(int time) {
        // Splits a packed hhmmss integer by decimal place: 223333 gives hour 22, minute 33, second
        // 33, and 90500 gives 9, 5, 0, which is rendered as "09:05:00".
        int hour = (time) / 10000;
        int min = (time - hour * 10000) / 100;
        int sec = time - hour * 10000 - min * 100;

        String hours = hour + "";
        String mins = min + "";
        String secs = sec + "";
        // Only values from 0 to 9 are zero-padded; negative parts are printed as they are.
        if (0 <= hour && hour <= 9)
            hours = "0" + hour;
        if (0 <= min && min <= 9)
            mins = "0" + min;
        if (0 <= sec && sec <= 9)
            secs = "0" + sec;
        return "" + hours + ":" + mins + ":" + secs + "";
    }

    /**
     * 把时间修改为某个时间点
     */
    public static Date setTimeOfDate(Date date, int hour, int minute, int second) {
        // Sets hour, minute and second but leaves milliseconds unchanged, unlike getDateStart.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        return cal.getTime();
    }

    /**
     * 时区转化,默认格式"yyyy-MM-dd HH:mm:ss"
     *
     * @param date 转换后的时间
     * @param timezone 时区"GMT+8:00"
     */
    public static String format(Date date, String timezone) {
        return format(date, timezone, DEFAULT_DATE_TIME);
    }

    /**
     * 时区转化,自定义日期格式
     *
     * @param date 时间
     * @param timezone 时区"GMT+8:00"
     * @param format 日期格式"yyyy-MM-dd HH:mm:ss"
     */
    public static String format(Date date, String timezone, String format) {
        // An empty timezone keeps the JVM default zone. TimeZone.getTimeZone returns GMT for an ID
        // it cannot recognise, and this check then leaves the formatter on the default zone; an
        // explicit "GMT" argument is handled the same way. An ID such as "GMT+8:00" is taken as a
        // custom offset.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (!StringUtil.isEmpty(timezone)) {
            TimeZone tz = TimeZone.getTimeZone(timezone);
            if (!tz.getID().equalsIgnoreCase("GMT")) {
                sdf.setTimeZone(tz);
            }
        }
        return sdf.format(date);
    }

    /**
     * 时区转化,默认格式"yyyy-MM-dd HH:mm:ss"
     *
     * @param date 转换后的时间
     * @param timezone 时区"GMT+8:00"
     */
    public static Date parse(String date, String timezone) {
        return parse(date, timezone, DEFAULT_DATE_TIME);
    }

    /**
     * 时区转化,自定义日期格式
     *
     * @param date 时间
     * @param timezone 时区"GMT+8:00"
     * @param format 日期格式"yyyy-MM-dd HH:mm:ss"
     */
    public static Date parse(String date, String timezone, String format) {
        // Applies the same time-zone selection rules as format(Date, String, String).
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (!StringUtil.isEmpty(timezone)) {
            TimeZone tz = TimeZone.getTimeZone(timezone);
            if (!tz.getID().equalsIgnoreCase("GMT")) {
                sdf.setTimeZone(tz);
            }
        }
        try {
            // A parse failure returns null here, not an exception.
            return new Date(sdf.parse(date).getTime());
        }
        catch (ParseException e) {
            return null;
        }
    }

    /**
     * 得到当前的UTC 时间
     */
    public static String getCurrentUtcTime() {
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_UTC_DATET_TIME);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * 格式化报表时间.
     *
     * @param reportTime 报表时间.
     * @return 格式化结果.
     */
    public static Date formatReportTime(Date reportTime) {
        // Truncates to the start of the hour, keeping the date and hour; for example 10:47:12.345
        // gives 10:00:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(reportTime);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 根据根据年龄计算出生日期.
     *
     * @param age 年龄
     * @return birthday 出生日期
     */
    public static Date getBirthdayByAge(int age) {
        // Keeps today's month, day and time and moves the year back by age. The calendar is
        // lenient, so on 29 February with a non-leap target year the result rolls to 1 March.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR) - age;
        cal.set(Calendar.YEAR, year);
        return cal.getTime();
    }

    /**
     * 获取指定时间的秒数.
     *
     * @param date 时间
     * @return 秒数
     */
    public static long getTimeSeconds(Date date) {
        // A null date gives 0; otherwise milliseconds are divided by 1000, truncating toward zero.
        return (date != null) ? date.getTime() / 1000 : 0;
    }

    /**
     * 获取指定时间的秒数.
     *
     * @param date 时间
     * @return 秒数
     */
    public static String getStrTimeSeconds(Date date) {
        long timeSecond = (date != null) ? date.getTime() / 1000 : 0;
        return String.valueOf(timeSecond);
    }

    /**
     * 根据时分格式获取分钟级时间差
     */
    public static int getBetweenMinutes(Date date, String startTime,
            String endTime) {
        // Returns end minus start in minutes for "H:mm" strings on the given date; an empty or
        // null string on either side gives 0.
        if (StringUtil.isEmpty(startTime) || StringUtil.isEmpty(endTime)) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        calendar.setTime(date);
        endCalendar.setTime(date);
        int startTimeHour = Integer.valueOf(startTime.split(":")[0]);
        int startTimeMinute = Integer.valueOf(startTime.split(":")[1]);
        calendar.set(Calendar.HOUR, startTimeHour);
        calendar.set(Calendar.MINUTE, startTimeMinute);
        Date startDate = calendar.getTime();

        int endTimeHour = Integer.valueOf(endTime.split(":")[0]);
        int endTimeMinute = Integer.valueOf(endTime.split(":")[1]);
        endCalendar.set(Calendar.HOUR, endTimeHour);
        endCalendar.set(Calendar.MINUTE, endTimeMinute);
        Date endDate = endCalendar.getTime();
        // MinDiff returns its first argument minus its second, so the sign is flipped to get end
        // minus start. Both calendars start from the same date, so seconds, milliseconds and the
        // AM/PM state cancel: "08:00" to "09:30" gives 90.
        return -MinDiff(startDate, endDate);
    }

    /**
     * 根据时间返回 yyyy-MM-dd 的date格式
     */
    public static Date createDate(Date date) {
        // Formats to "yyyy-MM-dd" and parses back, which drops the time and gives local midnight
        // of the same day.
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        String dateStr = format.format(date);
        return convertString2Date(dateStr, DEFAULT_DATE_FORMAT);
    }

    /**
     * 判断当前时间是否在开始时间和结束时间内.
     *
     * @param param 时间
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return 是否在开始时间和结束时间内
     */
    public static boolean isBetweenStEt(Date param, Date startDate, Date endDate) {
        // Any null argument gives false. Both ends are inclusive through the equals checks, and
        // when startDate is after endDate only an exact match with one of them returns true.
        if (null == param || null == startDate || null == endDate) {
            return false;
        }

        return (param.after(startDate) && param.before(endDate))
                || param.equals(startDate) || param.equals(endDate);
    }

    /**
     * 根据生日计算年龄.
     *
     * @param birthday 生日
     * @return 年龄
     */
    public static int getAgeByBirth(Date birthday) {
        int age = 0;
        try {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());// 当前时间
            Calendar birth = Calendar.getInstance();
            birth.setTime(birthday);
            if (birth.before(now)) {
                age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                        < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
                    age -= 1;
                }
            }
        }
        catch (Exception e) {// 异常后返回0
            // Any exception, such as the NullPointerException from setTime on a null birthday,
            // makes the method return 0.
            return 0;
        }
        return age;
    }

    /**
     * 获取小时。
     *
     * @param date 时间
     * @return 小时
     */
    public static String getHour(Date date) {
        // A null date gives "0"; otherwise the hour is always two digits from "00" to "23".
        if (date == null) {
            return "0";
        }
        SimpleDateFormat f = new SimpleDateFormat(HOUR);
        return f.format(date);
    }

    /**
     * Parses the compact UTC form with the formatter fixed to GMT and returns epoch seconds;
     * "20150107T141015Z" gives 1420639815.
     */
    public static long convertToGMTTime(String date) throws ParseException {
        DateFormat zeroZoneFormat = new SimpleDateFormat(DEFAULT_UTC_DATET_TIME2);
        zeroZoneFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date zeroZoneDate = zeroZoneFormat.parse(date);
        return zeroZoneDate.getTime() / 1000;
    }

    /**
     * Formats the instant as GMT wall-clock text, parses that text as local time and formats it
     * again in the default zone, so the GMT digits pass through unchanged into the compact form; 0
     * gives "19700101T000000Z".
     */
    public static String convertToZeroUTCTime(long milliseconds) throws ParseException {
        String zeroDate = getGMTFormat().format(new Date(milliseconds));
        SimpleDateFormat sdfUtc = new SimpleDateFormat(DEFAULT_UTC_DATET_TIME2);
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_TIME);
        return sdfUtc.format(sdf.parse(zeroDate));
    }

    /**
     * 功能描述：获取零时区的时间格式化器
     */
    public static DateFormat getGMTFormat() {
        // Returns a new formatter on each call, so callers can hold and change their own instance
        // without affecting others.
        DateFormat zeroZoneFormat = new SimpleDateFormat(DEFAULT_DATE_TIME);
        zeroZoneFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return zeroZoneFormat;
    }

    /**
     * 功能描述：日期转化为字符串
     */
    public static String getDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        return sdf.format(date);
    }

    /**
     * 功能描述：时间戳转化为时间字符串
     */
    public static String timestampToDateStr(String timestamp, String pattern) {
        // The input is epoch seconds as decimal text and is multiplied by 1000 for Date; text that
        // is not a number throws NumberFormatException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        long lt = new Long(timestamp);
        Date date = new Date(lt * 1000);
        return simpleDateFormat.format(date);
    }

    /**
     * 功能描述：时间字符转化为时间戳
     */
    public static String dateStrToTimestamp(String date_str, String pattern)
            throws Exception {
        // Parses in the JVM default zone and returns epoch seconds as text, with milliseconds
        // truncated.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = simpleDateFormat.parse(date_str);
        long ts = date.getTime() / 1000;
        return String.valueOf(ts);
    }

    /**
     * 功能描述：获取服务器时区与时间的偏移量
     */
    public static float getCurrentSystemTimeOffset() {
        Calendar calendar = Calendar.getInstance();
        // ZONE_OFFSET is the raw standard offset in milliseconds and does not include daylight
        // saving, which is why callers add an isDST hour separately; for +08:00, 28800000 / 1000f /
        // 3600 gives 8.0, and for +05:30 it gives 5.5.
        float offsetTime = (calendar.get(Calendar.ZONE_OFFSET))
                / 1000f / 3600;
        return offsetTime;
    }

    /**
     * 功能描述：偏移量转化为时区
     */
    public static String convertOffsetToTimeZone(String timezoneOffset) {
        // Expects a sign followed by "HH:mm". "+08:30" gives 8.0 plus 30/60, which is "8.5";
        // "-05:00" gives "-5.0", with the minus sign put back from the original text.
        String offset = timezoneOffset.substring(1);//获取偏移量
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        String[] offsets = offset.split(":");//获取时间及分钟
        String hour = decimalFormat.format(new Float(offsets[0]));//获取小时
        float timeZone = Float.parseFloat(hour) + new Float(offsets[1]) / 60;
        return timezoneOffset.contains("-") ? "-".concat(String.valueOf(timeZone)) : String.valueOf(timeZone);
    }

    /**
     * 功能描述：将带时区的本地时间转化为零时区时间
     */
    public static String convertToZeroDate(long timeStamp) {
        // Moves the instant back by the standard offset plus one hour when daylight saving is in
        // effect, then formats it in the default zone so the text shows UTC wall time: in a +8
        // zone with no DST, local 2024-01-01 08:00 becomes "2024-01-01 00:00:00".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        float localTimeZone = getCurrentSystemTimeOffset();
        calendar.add(Calendar.MINUTE, (int) ((-localTimeZone - (isDST(timeStamp / 1000) ? 1 : 0)) * 60));
        return DateUtil.convertDate2String(calendar.getTime(), DEFAULT_DATE_TIME);
    }

    /**
     * 功能描述：将零时区时间转化为带时区的设备时间
     */
    public static String convertZeroToDevDate(Date zeroDate) {
        // Moves the given instant forward by the local offset plus any daylight-saving hour and
        // returns the result as epoch seconds in text.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(zeroDate);
        float timezone = getCurrentSystemTimeOffset();
        calendar.add(Calendar.MINUTE, (int) ((timezone + (isDST(zeroDate) ? 1 : 0)) * 60));
        return calendar.getTimeInMillis() / 1000 + "";
    }

    /**
     * 功能描述：判断当前时间是否在夏令时内。
     */
    public static boolean isDST() {
        // Asks the zone rules of the JVM default zone whether the current instant is in daylight
        // time.
        ZonedDateTime dateTime = ZonedDateTime.now();
        return dateTime.getZone().getRules().isDaylightSavings(dateTime.toInstant());
    }

    /**
     * 功能描述：判断给定时间是否为夏令时内的时间.
     *
     * @param timestamp 秒级时间戳
     */
    public static boolean isDST(long timestamp) {
        // Same check for a timestamp in epoch seconds, always using the JVM default zone.
        ZonedDateTime z = ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault());
        return z.getZone().getRules().isDaylightSavings(z.toInstant());
    }

    /**
     * 功能描述：判断给定时间是否为夏令时内的时间.
     */
    public static boolean isDST(Date date) {
        // Same check for a Date, going through the legacy TimeZone API of the default zone.
        return TimeZone.getDefault().inDaylightTime(date);
    }

    /**
     * 获取年.
     */
    public static String getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return String.valueOf(year);
    }

    /**
     * 根据时间戳以及时区属性转换时间.
     */
    public static String convertTimestamp2String(Long timestamp,String offset, Integer dstType,
                                          String dstBeginDate, String dstBeginTime, String dstEndDate, String dstEndTime) {
        // Renders epoch seconds as "yyyy-MM-dd HH:mm:ss" wall time. A non-null offset such as
        // "+08:00" gives the fixed zone "GMT+08:00", and null uses the system zone. When dstType
        // is set, the begin and end rules are "month/week/day" and "HH:mm" strings, and the text
        // is moved one hour forward when the instant falls inside the daylight period.
        Instant instant = Instant.ofEpochSecond(timestamp);
        ZoneId zoneId = ZoneId.systemDefault();
        if(offset != null) {
            zoneId = ZoneId.of("GMT" + offset);
        }
        OffsetDateTime offsetDateTime = OffsetDateTime.ofInstant(instant, zoneId);
        if(dstType != null) {
            boolean isCrossYear = false;
            Integer beginMonth = Integer.valueOf(dstBeginDate.split("/")[0]);
            Integer endMonth = Integer.valueOf(dstEndDate.split("/")[0]);
            // An end month earlier than the begin month means the daylight period crosses New
            // Year, for example October to April, so a given instant may belong to the period that
            // began the previous year.
            if(endMonth < beginMonth) {
                isCrossYear = true;
            }
            // The rule pattern has no zone, so the formatter is given one; otherwise
            // ZonedDateTime.parse could not place "yyyy-01-01 00:00:00" on the timeline.
            DateTimeFormatter startDateTimeFormatter = DEFAULT_DATE_TIME_FORMAT.withZone(zoneId);
            if(isCrossYear) {
                boolean isInDst = false;
                // First window: begin rule in the previous year and end rule in this year. For an
                // instant in February 2024 with an October-to-April rule, that is October 2023 to
                // April 2024.
                String startDateTimeStr = (offsetDateTime.getYear() - 1) + "-01-01 00:00:00";
                ZonedDateTime startDateTime = ZonedDateTime.parse(startDateTimeStr, startDateTimeFormatter);
                Long dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                startDateTime = startDateTime.plusYears(1);
                Long dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                // getDstTimestamp evaluates the end rule at the standard offset, but the clocks
                // are one hour ahead when that end wall-clock time is reached, so the real end
                // instant is 3600 seconds earlier.
                dstEndTimestamp -= 3600;
                if(timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                    offsetDateTime = offsetDateTime.plusHours(1);
                    isInDst = true;
                }

                //判断是否需要需要增加夏令时时间
                if(!isInDst) {
                    // startDateTime already points at this year, so the second window runs from
                    // this year's begin rule to next year's end rule; an instant in November 2024
                    // is tested against October 2024 to April 2025.
                    dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                    startDateTime = startDateTime.plusYears(1);
                    dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                    dstEndTimestamp -= 3600;
                    if(timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                        offsetDateTime = offsetDateTime.plusHours(1);
                    }
                }
            } else {
                // Begin and end fall in the same year, so a single window built from January 1 of
                // the instant's year is enough.
                String startDateTimeStr = offsetDateTime.getYear() + "-01-01 00:00:00";
                ZonedDateTime startDateTime = ZonedDateTime.parse(startDateTimeStr, startDateTimeFormatter);
                Long dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                Long dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                dstEndTimestamp -= 3600;
                if(timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                    offsetDateTime = offsetDateTime.plusHours(1);
                }
            }
        }

        // The shared formatter has no zone, so it prints the OffsetDateTime's own wall-clock
        // fields, including any added daylight hour.
        return offsetDateTime.format(DEFAULT_DATE_TIME_FORMAT);
    }

    /**
     * 根据时间以及时区属性转换时间.
     */
    public static Long convertString2Timestamp(String date,String offset, Integer dstType,
                                               String dstBeginDate, String dstBeginTime, String dstEndDate, String dstEndTime) {
        // Inverse of convertTimestamp2String: parses wall-clock text at the standard offset and,
        // when the text falls in the daylight period, subtracts an hour to get the real instant.
        ZoneId zoneId = ZoneId.systemDefault();
        if(offset != null) {
            zoneId = ZoneId.of("GMT" + offset);
        }
        DateTimeFormatter formatterWithZone = DEFAULT_DATE_TIME_FORMAT.withZone(zoneId);
        ZonedDateTime zonedDateTime = ZonedDateTime.parse(date, formatterWithZone);
        // During daylight time the wall clock runs an hour ahead, so this standard-offset parse is
        // 3600 seconds later than the real instant until it is corrected below.
        Long timestamp = zonedDateTime.toEpochSecond();
        //判断当前时间是否为夏令时时间
        if(dstType != null) {
            boolean isCrossYear = false;
            Integer beginMonth = Integer.valueOf(dstBeginDate.split("/")[0]);
            Integer endMonth = Integer.valueOf(dstEndDate.split("/")[0]);
            if(endMonth < beginMonth) {
                isCrossYear = true;
            }

            if(isCrossYear) {
                boolean isInDst = false;
                String startDateTimeStr = (zonedDateTime.getYear() - 1) + "-01-01 00:00:00";
                ZonedDateTime startDateTime = ZonedDateTime.parse(startDateTimeStr, formatterWithZone);
                Long dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                startDateTime = startDateTime.plusYears(1);
                // Unlike the formatting direction, the end bound is not moved earlier, because the
                // timestamp being tested is also a standard-offset reading of daylight wall-clock
                // text.
                Long dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                //判断是否需要减去夏令时时间
                if(timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                    // For example, with offset "+01:00" and daylight time in effect, "2024-07-01
                    // 12:00:00" parses to 11:00 UTC, and subtracting an hour gives 10:00 UTC,
                    // which is 12:00 at +02:00.
                    timestamp -= 3600;
                    isInDst = true;
                }

                if(!isInDst) {
                    dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                    startDateTime = startDateTime.plusYears(1);
                    dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                    //判断是否需要减去夏令时时间
                    if(timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                        timestamp -= 3600;
                    }
                }
            } else {
                String startDateTimeStr = zonedDateTime.getYear() + "-01-01 00:00:00";
                ZonedDateTime startDateTime = ZonedDateTime.parse(startDateTimeStr, formatterWithZone);
                Long dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                Long dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                //判断是否需要减去夏令时时间
                if(timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                    timestamp -= 3600;
                }
            }
        }

        return timestamp;
    }

    /**
     * 判断是否为夏令时.
     */
    public static boolean judgeInDst(Long timestamp, String offset, Integer dstType,
                                     String dstBeginDate, String dstBeginTime, String dstEndDate, String dstEndTime) {
        // Uses the same window selection as convertTimestamp2String but returns only the flag;
        // with dstType null the result is always false.
        Instant instant = Instant.ofEpochSecond(timestamp);
        ZoneId zoneId = ZoneId.systemDefault();
        if(offset != null) {
            zoneId = ZoneId.of("GMT" + offset);
        }

        OffsetDateTime offsetDateTime = OffsetDateTime.ofInstant(instant, zoneId);

        boolean isInDst = false;
        if(dstType != null) {
            boolean isCrossYear = false;
            Integer beginMonth = Integer.valueOf(dstBeginDate.split("/")[0]);
            Integer endMonth = Integer.valueOf(dstEndDate.split("/")[0]);
            if(endMonth < beginMonth) {
                isCrossYear = true;
            }
            DateTimeFormatter startDateTimeFormatter = DEFAULT_DATE_TIME_FORMAT.withZone(zoneId);
            if(isCrossYear) {
                String startDateTimeStr = (offsetDateTime.getYear() - 1) + "-01-01 00:00:00";
                ZonedDateTime startDateTime = ZonedDateTime.parse(startDateTimeStr, startDateTimeFormatter);
                Long dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                startDateTime = startDateTime.plusYears(1);
                Long dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                dstEndTimestamp -= 3600;
                if(timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                    offsetDateTime = offsetDateTime.plusHours(1);
                    isInDst = true;
                }

                //判断是否需要需要增加夏令时时间
                if(!isInDst) {
                    dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                    startDateTime = startDateTime.plusYears(1);
                    dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                    dstEndTimestamp -= 3600;
                    if(timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                        offsetDateTime = offsetDateTime.plusHours(1);
                        isInDst = true;
                    }
                }
            } else {
                String startDateTimeStr = offsetDateTime.getYear() + "-01-01 00:00:00";
                ZonedDateTime startDateTime = ZonedDateTime.parse(startDateTimeStr, startDateTimeFormatter);
                Long dstStartTimestamp = getDstTimestamp(startDateTime, dstType, dstBeginDate, dstBeginTime);
                Long dstEndTimestamp = getDstTimestamp(startDateTime, dstType, dstEndDate, dstEndTime);
                dstEndTimestamp -= 3600;
                if(timestamp >= dstStartTimestamp && timestamp < dstEndTimestamp) {
                    offsetDateTime = offsetDateTime.plusHours(1);
                    isInDst = true;
                }
            }
        }

        return isInDst;
    }

    /**
     * Turns a rule into epoch seconds in startDateTime's zone and year. dstDate is
     * "month/week/day" and dstTime is "HH:mm"; seconds come from startDateTime, which callers set
     * to zero. dstType must be 1 or 2; any other value leaves zonedDateTime null, and the return
     * statement throws NullPointerException.
     */
    private static Long getDstTimestamp(ZonedDateTime startDateTime, Integer dstType,
                                        String dstDate, String dstTime) {
        String[] dates = dstDate.split("/");
        String[] times = dstTime.split(":");
        String month = dates[0];
        String week = dates[1];
        String day = dates[2];
        String hour = times[0];
        String minute = times[1];
        ZonedDateTime zonedDateTime = null;

        if(dstType == 1) {
            //每年指定月日指定时间
            zonedDateTime = startDateTime.withMonth(Integer.valueOf(month))
                    .withDayOfMonth(Integer.valueOf(day))
                    .withHour(Integer.valueOf(hour))
                    .withMinute(Integer.valueOf(minute));
        }else if(dstType == 2) {
            //每年指定月值得第几周星期几的指定时间时间
            Integer weekIndex = Integer.valueOf(week);
            // The weekday uses ISO numbering (Monday 1 to Sunday 7), and 0 is also taken as
            // Sunday.
            Integer weekDay = Integer.valueOf(day);
            // startDateTime is January 1, so changing the month keeps day 1; the last day of the
            // month is then found by adding one month and subtracting one day.
            zonedDateTime = startDateTime.withMonth(Integer.valueOf(month));
            ZonedDateTime lastDayMonthDateTime = zonedDateTime.plusMonths(1).minusDays(1);
            //当月最后一周索引
            int lastWeekIndexInMonth = lastDayMonthDateTime.get(ChronoField.ALIGNED_WEEK_OF_MONTH);
            // A week index of -1 is replaced by the aligned week that holds the month's last day,
            // which is 5 for a 29- to 31-day month and 4 for a 28-day February.
            int lastDayIndexInMonth = lastDayMonthDateTime.get(ChronoField.DAY_OF_MONTH);
            if(weekIndex == -1) {
                weekIndex = lastWeekIndexInMonth;
            }
            if(weekDay == 0) {
                weekDay = DayOfWeek.SUNDAY.getValue();
            }
            int startWeekDay = zonedDateTime.get(ChronoField.DAY_OF_WEEK);
            // Offsets from the weekday of the 1st. In March 2024 the 1st is a Friday (5), so the
            // second Sunday gives 7 + (7 - 5 + 7) % 7 + 1 = 10, which is March 10. The second
            // Monday gives 7 + (1 - 5 + 7) % 7 + 1 = 11, which is March 11.
            int dayOfMonth = ((weekIndex - 1)*7 + (weekDay - startWeekDay + 7) % 7) + 1;
            //如果该天落在上月则加7天，超出当月则减7天
            if(dayOfMonth <= 0) {
                dayOfMonth = dayOfMonth + 7;
            } else if(dayOfMonth > lastDayIndexInMonth) {
                dayOfMonth = dayOfMonth - 7;
            }

            zonedDateTime = zonedDateTime.withDayOfMonth(dayOfMonth)
                    .withHour(Integer.valueOf(hour))
                    .withMinute(Integer.valueOf(minute));
        }

        return zonedDateTime.toEpochSecond();
    }

    /**
     * 获取当前默认时区.
     */
    public static String getDefaultOffset() {
        // Computed once from the raw standard offset (daylight time excluded) and cached, so later
        // changes to the JVM default zone are not seen. A -03:30 zone gives -12600 seconds, hour 3
        // and minute |(-1800)/60| = 30, so "-03:30".
        if(defaultOffset == null) {
            synchronized (lock) {
                if(defaultOffset == null) {
                    int offsetSecond = TimeZone.getDefault().getRawOffset() / 1000;
                    int hour = Math.abs(offsetSecond / 3600);
                    int minute = Math.abs((offsetSecond % 3600) / 60);
                    String offset = offsetSecond < 0 ? "-" : "+";
                    offset += (hour < 10 ? "0" + hour : hour);
                    defaultOffset = offset + ":" + (minute < 10 ? "0" + minute : minute);
                }
            }
        }

        return defaultOffset;
    }

    /**
     * Returns the Sunday and the Saturday at local midnight of the Sunday-first week containing a
     * "yyyy-MM-dd" date; other input throws UtilException from convertString2Date.
     */
    public static List<Date> getBeginWeekDayAndEndWeekDay(String date){
        List<Date> list = new ArrayList<Date>();
        // 获得当前日期是一个星期的第几天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.convertString2Date(date, DateUtil.DEFAULT_DATE_FORMAT));
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // 回退到本周的星期日
        if (1 != dayWeek) {
            // Steps back dayWeek - 1 days to Sunday: Wednesday 2024-03-13 has DAY_OF_WEEK 4, so it
            // moves back 3 days to 2024-03-10 and the end becomes 2024-03-16.
            calendar.add(Calendar.DAY_OF_MONTH, -(dayWeek - 1));
        }

        // 设置一个星期的第一天为星期日
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        Date beginWeekDay = calendar.getTime();
        list.add(beginWeekDay);

        // 星期日加6天即为星期六

        calendar.add(Calendar.DATE, 6);
        Date endWeekDay = calendar.getTime();
        list.add(endWeekDay);

        return list;
    }

    /**
     * Returns the first instant and the last second of the month containing a "yyyy-MM-dd" date.
     */
    public static List<Date> getBeginMonthDayAndEndMonthDay(String date){
        List<Date> list = new ArrayList<Date>();
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(DateUtil.convertString2Date(date, DateUtil.DEFAULT_DATE_FORMAT));

        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date date1=calendar.getTime();
        list.add(date1);


        // roll changes the day without carrying into the month, so rolling back from day 1 wraps
        // to the last day of the same month. The lenient calendar then turns SECOND = 86399 into
        // 23:59:59, so "2024-02-10" gives 2024-02-01 00:00:00 and 2024-02-29 23:59:59.
        calendar.roll(Calendar.DATE,-1);//日期回滚一天，也就是最后一天
        calendar.set(Calendar.SECOND, 24*60*60-1);
        Date date2=calendar.getTime();
        list.add(date2);

        return list;
    }

    /**
     * Same approach over a whole year: the result is January 1 00:00:00 and December 31 23:59:59
     * of the given date's year.
     */
    public static List<Date> getBeginYearAndEndYearDay(String date){
        List<Date> list = new ArrayList<Date>();
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(DateUtil.convertString2Date(date, DateUtil.DEFAULT_DATE_FORMAT));

        calendar.set(Calendar.DAY_OF_YEAR, 1);//把日期设置为当年第一天

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date date1=calendar.getTime();
        list.add(date1);


        // Rolling DAY_OF_YEAR back from 1 wraps to 365 or 366 within the same year, so leap years
        // need no special handling.
        calendar.roll(Calendar.DAY_OF_YEAR,-1);//日期回滚一天，也就是最后一天
        calendar.set(Calendar.SECOND, 24*60*60-1);
        Date date2=calendar.getTime();
        list.add(date2);

        return list;
    }



    /**
     * Current epoch milliseconds as decimal text.
     */
    public static String getDateTimestamp(){
        return (System.currentTimeMillis()) + "";
    }

    /**
     * 获取带时区的时间.
     */
    public static String getTimeWithZone(Long timeSecond, String offset,
                                  Integer dstType, String dstBeginDate, String dstBeginTime, String dstEndDate, String dstEndTime,
                                  boolean showTimezone, String defaultOffset) {
        // Appends " UTC" and the configured offset, such as "2024-07-01 12:00:00 UTC+01:00". The
        // suffix is the raw offset string, so it does not include any daylight hour added to the
        // time. When offset is null, the defaultOffset parameter is used, not the static field of
        // the same name.
        String time = convertTimestamp2String(timeSecond, offset, dstType,
                dstBeginDate, dstBeginTime, dstEndDate, dstEndTime);
        if(showTimezone) {
            time = time + " UTC";
            if(offset == null) {
                time = time + defaultOffset;
            } else {
                time = time + offset;
            }
        }

        return time;
    }

    /**
     * 通过数字月份获取英文月份.
     *
     * @param month 数字月份
     */
    public static String getEnglishMonth(String month) {
        // Parses a month number and prints the full English month name: "3" or "03" gives "March".
        // Five or more M letters select the full name in SimpleDateFormat.
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        Date date = null;
        try {
            date = sdf.parse(month);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat("MMMMM", Locale.US);
        return sdf.format(date);

    }

    /**
     * Reads the current user's short-date setting with the Windows reg command, takes the text
     * after REG_SZ and maps it to one of a few patterns before formatting date. Any exception,
     * including the IOException thrown where reg cannot be run, falls through to "yyyy-MM-dd".
     */
    public static String getCurrentWindowFormateDate(Date date) {
        BufferedReader bufferedReader = null;
        Process process = null;
        InputStreamReader inputStreamReader = null;
        try {
            process = Runtime.getRuntime()
                    .exec("reg query \"HKEY_CURRENT_USER\\Control"
                            + " Panel\\International\" /v sShortDate");
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            String formate = "";
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("REG_SZ")) {
                    formate = line.split("REG_SZ")[1].trim();
                    break;
                }
            }
            // Order matters: "yyyy/M/d" becomes "yyyy/MM/dd", and any setting containing a dot,
            // such as "dd.MM.yyyy", becomes "yyyy.MM.dd" before the month-first check runs.
            // "M/d/yyyy" becomes "MM/dd/yyyy". An empty value, when no REG_SZ line is found,
            // reaches the default.
            if (formate.toLowerCase().startsWith("y") && formate.contains("/")) {
                formate = DateUtil.DEFAULT_DATE_TIME_PATH;
            }
            else if (formate.toLowerCase().startsWith("y")
                    && formate.contains("-")) {
                formate = DateUtil.DEFAULT_DATE_FORMAT;
            }
            else if (formate.contains(".")) {
                formate = "yyyy.MM.dd";
            }
            else if (formate.toUpperCase().startsWith("M")
                    && formate.contains("/")) {
                formate = "MM/dd/yyyy";
            }
            else if ("dd-MMM-yy".equalsIgnoreCase(formate)) {
                formate = "dd-MM-yyyy";
            }
            else {
                formate = DateUtil.DEFAULT_DATE_FORMAT;
            }
            return DateUtil.convertDate2String(date, formate);

        }
        catch (Exception e) {
            // 读取系统日期格式失败时使用默认格式
        }
        finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (IOException e) {
                }
            }
            if (process != null && process.getOutputStream() != null) {
                try {
                    process.getOutputStream().close();
                }
                catch (Exception e) {
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                }
                catch (Exception e) {
                }
            }
        }
        return DateUtil.convertDate2String(date, DateUtil.DEFAULT_DATE_FORMAT);
    }

    /**
     * <日期格式化为字符串>.
     *
     * @param dateValue 日期值
     * @param strFormat 日期格式
     * @return 格式后日期
     */
    public static String dateToString(Date dateValue, String strFormat) {
        // No fallback here: an invalid pattern throws IllegalArgumentException from the
        // SimpleDateFormat constructor.
        return new SimpleDateFormat(strFormat).format(dateValue);
    }

    /**
     * 字符串转为日期.
     *
     * @param strValue 字符串型日期值
     * @param strFormat 字符串型日期格式
     * @return 日期
     */
    public static Date stringToDate(String strValue, String strFormat) {
        // Returns null when parsing fails, and the default parser is lenient and ignores trailing
        // text.
        Date date = null;
        try {
            date = new SimpleDateFormat(strFormat).parse(strValue);
        }
        catch (ParseException e) {
            // 解析异常设置值为空
        }
        return date;
    }
    /**
     * 获取当前天开始时间.
     *
     * @param date 日期
     * @return 开始时间
     */
    public static Date getDayBegin(Date date) {

        // A null date gives null; otherwise the result is local midnight with milliseconds
        // cleared.
        if (date == null) {
            return null;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * 将date类型 转变成 timeStamp类型.
     * @param date 日期
     * @param defaultString 日期为空时的返回值
     */
    public static String convertDate2TimeStamp(Date date, String defaultString) {

        // A null date returns the caller's defaultString; otherwise the result is epoch seconds in
        // text.
        if (null == date) {
            return defaultString;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // 毫秒时刻转化成秒时刻
        long timeStamp = calendar.getTimeInMillis() / 1000;
        return timeStamp + "";
    }

    /**
     * 判断日期是否合法.
     *
     * @param str 日期字符串
     * @return 是否合法
     */
    public static boolean isValidDate(String str) {
        // Null or empty text gives false.
        boolean convertSuccess = true;

        if (StringUtil.isEmpty(str)) {
            return  false;
        }

        // 指定日期格式，必须为yyyy-MM-dd
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // 宽松解析，再通过格式化回写比较排除被自动调整的非法日期
        simpleDateFormat.setLenient(true);
        try {
            Date date = simpleDateFormat.parse(str);
            // The lenient parse turns "2024-02-30" into 1 March, so formatting it back gives
            // "2024-03-01", which does not match the input and rejects the date. The same
            // comparison rejects "2024-2-5" and text with anything after the date.
            if (!str.equals(simpleDateFormat.format(date))) {
                convertSuccess = false;
            }
        }
        catch (ParseException e) {
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * <按照指定的时、分、秒信息重置指定时间>.
     *
     * @param calendar 需要重置的time
     * @param hour 小时
     * @param minute 分钟
     * @param second 秒
     * @return 返回新的date
     */
    public static Date createDesignatedDate(Calendar calendar, Integer hour,
                                            Integer minute, Integer second) {
        // Changes the caller's Calendar in place and returns its time. A null field keeps its
        // current value, and milliseconds are always reset to 0.
        if (null != hour) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        }

        if (null != minute) {
            calendar.set(Calendar.MINUTE, minute);
        }

        if (null != second) {
            calendar.set(Calendar.SECOND, second);
        }
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 计算两个时间相差多少秒.
     *
     * @param date1 时间1
     * @param date2 时间2
     * @return 两个时间相差多少秒
     */
    public static int getSecondBetween(Date date1, Date date2) {
        long m = date1.getTime();
        long n = date2.getTime();
        // date1 minus date2 in whole seconds, truncated toward zero.
        return (int) ((m - n) / 1000);
    }


    /**
     * 获取当前日期是星期几 星期日为每周第一天.
     *
     * @return 返回int类型
     */
    public static int getDayOfWeekByEngFormat(Date date) {
        // A null date means the current time; the result is 0 for Sunday through 6 for Saturday.
        if (date == null) {
            date = new Date();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int today = cal.get(Calendar.DAY_OF_WEEK);
        return today - 1;
    }

    /**
     * 校验是否是yyyy-MM-dd.
     */
    public static boolean isDate(String value) {
        boolean flag = true;
        try {
            // Resolves with the formatter's default SMART style: fields must be two digits, so
            // "2024-2-5" fails, and day 32 fails, but "2024-02-30" is adjusted to the last valid
            // day and accepted, unlike in isValidDate.
            LocalDate.parse(value, DateUtil.DEFAULT_DATE_FORMATTER);
        }
        catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 秒级时间戳字符串转化为日期.
     */
    public static Date convertTimeStamp2Date(String time) {
        // The text is epoch seconds and is multiplied by 1000; non-numeric text throws
        // NumberFormatException.
        Calendar calendar = Calendar.getInstance();
        long timeLong = Long.parseLong(time);
        timeLong *= 1000L;
        calendar.setTimeInMillis(timeLong);
        return calendar.getTime();
    }

    /**
     * 毫秒级时间戳转化为日期.
     */
    public static Date convertTimeStamp2Date(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        return calendar.getTime();
    }

    /**
     * The only patterns string2Date and date2String accept. A ConcurrentSkipListSet rejects null,
     * so looking up a null format throws NullPointerException instead of returning false.
     */
    private static ConcurrentSkipListSet<String> sdf_set;
    /**
     * Filled once in the static initializer and only read afterwards.
     */
    private static HashMap<String, Pattern> patn_map;
    static {
        sdf_set = new ConcurrentSkipListSet<String>();
        sdf_set.add(DEFAULT_DATE_FORMAT);
        sdf_set.add(DEFAULT_TIME_FORMAT);
        sdf_set.add(FORMAT_DATE_TIME_14);
        sdf_set.add(DEFAULT_DATE_TIME);

        patn_map = new HashMap<String, Pattern>();
        patn_map.put(DEFAULT_DATE_FORMAT, Pattern.compile(REGEX_FORMAT_DATE_10));
        patn_map.put(DEFAULT_DATE_TIME, Pattern.compile(REGEX_FORMAT_DATE_TIME_19));
    }

    /**
     * 判断字符串是否符合某种格式.
     */
    public static boolean match(String str, String style) {
        // A null string, or a style without a regex in the map, gives false. Because find()
        // searches anywhere, "x2024-01-05y" matches DEFAULT_DATE_FORMAT.
        if(null == str) {
            return false;
        }

        if(!DateUtil.patn_map.containsKey(style)) {
            return false;
        }

        return DateUtil.patn_map.get(style).matcher(str).find();
    }

    /**
     * 判断时间相差月份.
     */
    public static int ifMonthDiff(String dateBeginStr, String dateEndStr) {
        // Adds one month to the end date and compares: the result is -1 when begin is earlier, 0
        // when equal and 1 when later. For begin "2024-03-15" and end "2024-01-31", the end moves
        // to 2024-02-29 (day clamped) and the result is 1.
        Date dateBegin = DateUtil.getDatetime(dateBeginStr);
        Date dateEnd = DateUtil.getDatetime(dateEndStr);
        Calendar calBegin = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        calBegin.setTime(dateBegin);
        calEnd.setTime(dateEnd);
        //月份加1
        calEnd.add(Calendar.MONTH, 1);
        return calBegin.compareTo(calEnd);
    }

    public static int minDiff(String dateBeginStr, String dateEndStr) {
        Date dateBegin = DateUtil.getDatetime(dateBeginStr);
        Date dateEnd = DateUtil.getDatetime(dateEndStr);
        // Begin minus end in whole minutes, truncated toward zero; both strings must be in a shape
        // getDatetime(String) accepts.
        return (int) ((dateBegin.getTime() - dateEnd.getTime()) / 1000 / 60);
    }

    public static String getDatetime(){
        return getCurDatetime(DEFAULT_DATE_TIME);
    }

    public static String getCurDatetime(String dateFormat){
        return getDatetime(new Date(), dateFormat);
    }

    public static Date getDatetime(String str){
        if(null == str) {
            return null;
        }

        // The length check together with the unanchored regex means the whole string must match:
        // only 19-character "yyyy-MM-dd HH:mm:ss" or 10-character "yyyy-MM-dd" are accepted, the
        // latter at local midnight. Anything else gives null.
        if (str.length() == DEFAULT_DATE_TIME.length()
                && match(str, DEFAULT_DATE_TIME)) {
            return getDatetime(str, DEFAULT_DATE_TIME);
        }
        else if (str.length() == DEFAULT_DATE_FORMAT.length()
                && match(str, DEFAULT_DATE_FORMAT)) {
            return getDatetime(str, DEFAULT_DATE_FORMAT);
        }

        return null;
    }

    public static String getDateStr(String date, String dateFormat){
        // Reformats a recognised date string into dateFormat; an unrecognised string gives null
        // through getDatetime(Date, String).
        return getDatetime(getDatetime(date), dateFormat);
    }

    public static String getDatetime(Date date, String dateFormat){
        if(date == null){
            return null;
        }

        SimpleDateFormat sdf;
        if(dateFormat == null || dateFormat.equals("")){
            sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT+" "+DEFAULT_TIME_FORMAT);
        }else{
            try{
                sdf = new SimpleDateFormat(dateFormat);
            }catch(Exception e){
                sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT+" "+DEFAULT_TIME_FORMAT);
            }
        }

        return sdf.format(date);
    }

    /**
     * 判断日期是否相差天数（以日为单位）.
     * @param dateBeginStr 判断日期
     * @param dateEndStr 需要相比的日期
     * @return 比较结果
     */
    public static int ifDayDiff(String dateBeginStr, String dateEndStr) {
        // Adds one day to the end date and compares: begin "2024-01-02 10:00:00" against end
        // "2024-01-01 10:00:00" gives 0, and an earlier begin gives -1.
        Date dateBegin = DateUtil.getDatetime(dateBeginStr);
        Date dateEnd = DateUtil.getDatetime(dateEndStr);
        Calendar calBegin = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        calBegin.setTime(dateBegin);
        calEnd.setTime(dateEnd);
        //日期加1
        calEnd.add(Calendar.DAY_OF_MONTH, 1);
        return calBegin.compareTo(calEnd);
    }

    /**
     * 把日期字符串转换成Date型.
     * @param sdate 日期字符串
     * @param dateFormat  日期格式
     * @return Date型日期
     */
    public static Date getDatetime(String sdate, String dateFormat){
        // Same pattern fallback as convertString2Date, but a ParseException gives null instead of
        // UtilException.
        SimpleDateFormat sdf;
        if(dateFormat == null || dateFormat.equals("")){
            sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT+" "+DEFAULT_TIME_FORMAT);
        }else{
            try{
                sdf = new SimpleDateFormat(dateFormat);
            }catch(Exception e){
                sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT+" "+DEFAULT_TIME_FORMAT);
            }
        }
        try
        {
            return sdf.parse(sdate);
        }
        catch (ParseException pe)
        {
            return null;
        }
    }

    /**
     * 产生指定间距的日期.
     * @param dateStr 基准日期
     * @param type 间距类型
     * @param interval 间距大小
     * @return 指定间距的日期
     */
    public static String createByInterval(String dateStr, int type, int interval){
        // type is a Calendar field constant. add() clamps the day of month, so "2024-01-31
        // 10:00:00" with MONTH and 1 gives "2024-02-29 10:00:00".
        Date date = getDatetime(dateStr);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(type, interval);
        return getDatetime(cal.getTime(), DEFAULT_DATE_TIME);
    }

    /**
     * 获取一年中第一天的开始时间.
     * @param dateStr 参数字符串
     * @return 开始时间字符串
     */
    public static String getStartDayofYear(String dateStr){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Month index 0 is January, so any date in 2024 gives "2024-01-01 00:00:00". A parse
        // failure prints the stack trace and returns null.
        calendar.set(calendar.get(Calendar.YEAR), 0, 1);
        return df.format(calendar.getTime()) +  " 00:00:00";
    }

    /**
     * 获取某月第一天的开始时间.
     * @param dateStr 参数字符串
     * @return 开始时间字符串
     */
    public static String getStartDayOfMonth(String dateStr){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // "2024-05-17" gives "2024-05-01 00:00:00".
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return df.format(calendar.getTime()) +  " 00:00:00";
    }

    /**
     * 获取某天开始时间.
     * @param dateStr 参数字符串
     * @return 某天开始时间
     */
    public static String getStartOfDate(String dateStr){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The lenient round trip normalises the input, so "2024-02-30" gives "2024-03-01
        // 00:00:00".
        return df.format(calendar.getTime()) +  " 00:00:00";
    }

    /**
     * 仅支持预设格式的string转date函数.
     */
    public static Date string2Date(String str, String formatStr) {
        if(StringUtil.isEmpty(str)) {
            return null;
        }
        // Formats outside sdf_set give null even when SimpleDateFormat could handle them.
        if(!sdf_set.contains(formatStr)) {
            return null;
        }
        try {
            return new SimpleDateFormat(formatStr).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 将日期型数据转化为字符串型
     */
    public static String date2String(Date date, String formatStr) {
        // A null date or a format outside sdf_set gives an empty string, not null.
        if(date == null || !sdf_set.contains(formatStr)) {
            return "";
        }
        return new SimpleDateFormat(formatStr).format(date);
    }

    /**
     * 功能描述：将date格式化为String
     */
    public static final String formatDate(Date date, String dateFormat) {
        SimpleDateFormat sdf = null;
        // Only null selects the default pattern; an empty pattern string produces an empty result.
        if (dateFormat != null) {
            sdf = new SimpleDateFormat(dateFormat);
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return sdf.format(date);
    }

    /**
     *功能描述：日期后n天
     */
    public static String afterNDay(Date nowDate, int n,String dateFormat) {
        // Adds n days in the default zone and formats with dateFormat, or with "yyyy-MM-dd" when
        // it is null.
        Calendar c = Calendar.getInstance();
        DateFormat df=null;
        if (dateFormat != null) {
            df = new SimpleDateFormat(dateFormat);
        } else {
            df = new SimpleDateFormat("yyyy-MM-dd");
        }

        c.setTime(nowDate);
        c.add(Calendar.DATE, n);
        return df.format(c.getTime());
    }

    public static String getNowTime(String timeType){
        Date now=new Date();
        if(timeType == null){
            timeType=DEFAULT_DATE_TIME;
        }
        SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat(timeType);
        return simpleDateTimeFormat.format(now);
    }

    public static long getTimeMills() {
        Calendar cal = Calendar.getInstance();
        return cal.getTimeInMillis();
    }

    public static long getTimeMills(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }

    /**
     * 将毫秒级时间戳转化为指定格式的字符串
     * @param millis 毫秒数
     * @param format 日期格式
     * @return 时间字符串
     */
    public static String convertTimeStamp2Str(long millis, String format) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);

        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(cal.getTime());
    }

    /**
     * 得到毫秒值
     * @param seconds 秒值
     * @return 毫秒值
     */
    public static Long getMilliseconds (String seconds){
        return NumberUtils.toLong(seconds) * 1000;
    }

    /**
     * 得到秒值
     * @param milliseconds 毫秒值
     * @return 秒值
     */
    public static String getSeconds (Long milliseconds){
        // A null value gives "0"; otherwise milliseconds are divided by 1000, truncating toward
        // zero.
        return milliseconds == null ? "0" : String.valueOf(milliseconds / 1000);
    }

    /**
     * 计算制定时间间距的时间
     * @param milliseconds 基准时间毫秒数
     * @param type 时间单位 年月日时分秒
     * @param interval 时间间距
     * @return 时间
     */
    public static Date createByInterval(Long milliseconds, int type, int interval) {
        // Uses set(field, current + interval) instead of add(), and the lenient calendar
        // normalises the result without clamping. For example, 2024-01-31 with MONTH and 1 becomes
        // February 31, which rolls to 2024-03-02, whereas add would give 2024-02-29. A null
        // milliseconds value fails on unboxing.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        int currentValue = calendar.get(type);
        calendar.set(type, currentValue + interval);
        return calendar.getTime();
    }

}
