/*
 * Converts between epoch-millisecond timestamps, Date values and date strings, and derives
 * calendar facts from them: year, month, weekday, month and week boundaries, day and minute
 * differences, relative labels, age, zodiac sign, time-of-day ranges and media-style durations.
 * Most methods are static and build a fresh SimpleDateFormat or Calendar on each call, so they
 * share no state with each other. The instance methods are reached through getInstance, a lazily
 * created singleton whose mutable state is the StringBuilder and Formatter that stringForTime
 * reuses. Parsing failures are handled per method: some return 0 or "", some fall back to the
 * current time, and others throw to the caller.
 */
package com.video.meng.guo.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期工具
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {

    /**
     * Weekday names indexed from Sunday at 0 through Saturday at 6. getCurrentWeekDayStr subtracts
     * one from Calendar.DAY_OF_WEEK (1 to 7) to reach this range, while getWeekDayStr takes a 0 to
     * 6 index directly.
     */
    String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Buffer that mFormatter writes into. It lives on the singleton, so every caller of
     * stringForTime shares it, and stringForTime empties it before each use.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    /**
     * Only getInstance calls this. It ties the Formatter to the builder with the device's default
     * locale, so stringForTime's output follows that locale.
     */
    private DateUtil() {
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    /**
     * DCL双重校验锁
     */
    private static DateUtil dateUtil;

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * class lock, stops a thread that waited on the lock from building another instance after the
     * first thread has set it.
     */
    public static DateUtil getInstance() {
        if (dateUtil == null) {
            synchronized (DateUtil.class) {
                if (dateUtil == null) {
                    dateUtil = new DateUtil();
                }
            }
        }
        return dateUtil;
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getCurrentDate() {
        // Uses the default time zone. getTodaySub and getTime2Age parse this string back with the
        // same pattern to get the local midnight that starts today.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Minute precision only; seconds are not in the pattern.
     */
    public static String getCurrentDateTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /***
     * 获取当前时间
     * @return
     */
    public static String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * 获取当前时间以及星期
     *
     * @return
     */
    public static String getCurrentTimeWeek() {
        // EEEE with Locale.CHINA writes the full Chinese weekday name after the date, whatever the
        // device locale is.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA);
        return format.format(date);
    }


    /**
     * 日期转字符串
     *
     * @param time
     * @return
     */
    public static String getDateToString(long time) {
        // time is epoch milliseconds, shown in the default time zone at minute precision.
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * 日期转字符串,分钟秒
     *
     * @param time
     * @return
     */
    public static String getDateTo4String(long time) {
        // Only the minute and second fields of the clock time are written, so any hour part of the
        // time is dropped.
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        return format.format(date);
    }


    /**
     * 日期转字符串,月日时分
     *
     * @param time
     * @return
     */
    public static String getDateTo5String(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 日期转字符串,年月日
     *
     * @param time
     * @return
     */
    public static String getDateTo3String(long time) {
        // getTime2Age uses this to cut a timestamp down to its local calendar day.
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 日期转字符串,年月日时分秒
     *
     * @param time
     * @return
     */
    public static String getDateTo2String(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 日期转字符串
     *
     * @param time
     * @param pattern
     * @return
     */
    public static String getDateToString(long time, String pattern) {
        // Locale.CHINA controls how month and weekday names in the caller's pattern are written.
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }

    /**
     * Drops the time of day by formatting the timestamp to its date and parsing that back, giving
     * the local midnight that starts the day in milliseconds. A parse failure comes back as 0 from
     * getStringToDate, and a null time throws NullPointerException when it is unboxed.
     */
    public static long getCurrentLong(Long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return getStringToDate(format.format(date), "yyy-MM-dd");
    }

    /**
     * Returns epoch milliseconds. A ParseException is caught and leaves date null, so failure
     * gives 0, which callers cannot tell apart from the epoch itself.
     */
    public static long getStringToDate(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0;
        } else {
            return date.getTime();
        }
    }


    /**
     * 功能描述：时间戳转换成字符窜
     *
     * @param time：需要转换的时间戳
     * @param formatType：  要转换的时间格式
     * @return
     */
    public static String TimeStamp2Date(long time, String formatType) {
        // Null or empty formatType falls back to yyyy-MM-dd. Unlike the millisecond methods above,
        // time here is in seconds.
        if (TextUtils.isEmpty(formatType)) {
            formatType = "yyyy-MM-dd";
        }
        // The product is computed as long before boxing. For example, 86400 seconds becomes
        // 86,400,000 ms, one day after the epoch.
        Long timestamp = time * 1000;
        return new SimpleDateFormat(formatType, Locale.CHINA).format(new Date(timestamp));
    }

    /***
     * 字符串转时间戳
     * @param date
     * @return
     */
    public static long Date2TimeStamp(String date, String format) {
        // Reverse of TimeStamp2Date: the result is in whole seconds, because integer division
        // drops the milliseconds. The pattern is built inside the try, so a bad pattern, an
        // unparsable string or a null date all end in the catch and give 0.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 日期字符串转日期字符串
     *
     * @param srcTime   源时间字符串
     * @param sformat   源格式
     * @param destForma 目标格式
     * @return
     */
    public static String getStringToString(String srcTime, String sformat,
                                           String destForma) {
        // Re-formats a date string from one pattern to another using the default locale. A
        // ParseException gives "", but an invalid pattern throws IllegalArgumentException, which
        // is not caught here.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(sformat);
            Date date = sdf.parse(srcTime);
            if (date != null) {
                sdf = new SimpleDateFormat(destForma);
                return sdf.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /***
     * 获取本机当前时间
     * @return
     */
    public String getNowTime(String format) {
        // Instance method, so it needs getInstance(). The pattern is applied to the current moment
        // with Locale.CHINA.
        Date date = new Date();
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }


    /**
     * 根据长整型时间返回对应格式的字符窜
     *
     * @param format
     * @param dateLong
     * @return
     */
    public String getTimeByLongTime(String format, long dateLong) {
        Date date = new Date(dateLong);
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 功能描述：把字符串转为日期
     *
     * @param dateStr
     * @return Date创建时间
     */
    public static Date getStrToDate(String dateStr, String format) {
        // Any failure is caught and returns the current time, so callers get "now" instead of an
        // error.
        Date d = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
            d = formatter.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            d = new Date();
        }
        return d;
    }

    /**
     * Unlike getStringToString, parse errors and invalid patterns reach the caller as exceptions.
     */
    public String getStrToStr(String dateStr, String strformat, String dstformat)
            throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat(strformat, Locale.CHINA);
        SimpleDateFormat dstformatter = new SimpleDateFormat(dstformat, Locale.CHINA);
        Date d = formatter.parse(dateStr);
        Date date = null;
        if (d != null) {
            date = d;
            return dstformatter.format(date);
        } else {
            return "";
        }
    }

    /**
     * 获取系统的年
     *
     * @return
     */
    public int getYear() {
        // Each call builds a new Calendar, so it reads the clock at the moment of the call.
        return GregorianCalendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
    }

    /**
     * 获取给定的日期的年
     *
     * @param d
     * @return
     */
    public int getYear(Date d) {
        Calendar cal = GregorianCalendar.getInstance(Locale.CHINA);
        cal.setTime(d);
        return cal.get(Calendar.YEAR);
    }

    /**
     * 获取系统的月(从0开始)
     *
     * @return
     */
    public int getMonth() {
        // Zero-based, so January is 0 and callers add 1 for display.
        return GregorianCalendar.getInstance(Locale.CHINA).get(Calendar.MONTH);
    }

    /**
     * 获取给定的日期的月(从0开始)
     *
     * @param d
     * @return
     */
    public int getMonth(Date d) {
        Calendar cal = GregorianCalendar.getInstance(Locale.CHINA);
        cal.setTime(d);
        return cal.get(Calendar.MONTH);
    }

    /**
     * 获取系统的日
     *
     * @return
     */
    public int getDay() {
        return GregorianCalendar.getInstance(Locale.CHINA).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取给定的日期的日
     *
     * @param d
     * @return
     */
    public int getDay(Date d) {
        Calendar cal = GregorianCalendar.getInstance(Locale.CHINA);
        cal.setTime(d);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取指定日期的日
     *
     * @param datestr 待解析的字符串
     * @param format  字符串的日期格式
     * @throws Exception
     */
    public int getDay(String datestr, String format) throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);

        // A parse failure is thrown to the caller instead of being replaced by a default.
        Calendar cal = GregorianCalendar.getInstance(Locale.CHINA);
        Date d = formatter.parse(datestr);
        cal.setTime(d);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取当前日期是星期几<br>
     *
     * @return 当前日期是星期几
     */
    public static int getWeekAndDay() {
        // Turns Calendar's Sunday=1 to Saturday=7 numbering into Monday=1 to Sunday=7. Sunday (1)
        // becomes 7 and Wednesday (4) becomes 3.
        Calendar cal = Calendar.getInstance();
        int week = cal.get(Calendar.WEEK_OF_MONTH);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        if (day == 1) {
            day = 7;
        } else {
            day -= 1;
        }
        return day;
    }

    /**
     * 获取指定日期是星期几<br>
     *
     * @return 指定日期是星期几,周日为0
     */
    public static int dayForWeek(String pTime) throws Exception {
        // Returns Sunday=0 to Saturday=6; Monday (DAY_OF_WEEK 2) gives 1. The string must match
        // yyyy-MM-dd, or a ParseException is thrown.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(format.parse(pTime));
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            return 0;
        } else {
            return c.get(Calendar.DAY_OF_WEEK) - 1;
        }
    }

    /**
     * 获取指定的年月的天数
     *
     * @param year
     * @param month
     * @return
     */
    public int getDays(int year, int month) {
        // month is 1-based. In a leap year month 2 gives 29, and month 4 gives 30 in any year.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DAY_OF_MONTH, 1);
        a.set(Calendar.YEAR, year);
        // The day of month is set to the 1st first, so a shorter target month cannot roll the
        // date forward into the next month before getActualMaximum reads it.
        a.set(Calendar.MONTH, month - 1); // 月份是从0 开始的，所以要用实时月份减去1才是当前月份
        int maxDate = a.getActualMaximum(Calendar.DATE);
        return maxDate;
    }

    /**
     * 获取当前日期是星期几
     *
     * @return 1为周日一次类推
     */
    public int getWeekDay() {
        // Calendar numbering: Sunday is 1 and Saturday is 7.
        return GregorianCalendar.getInstance(Locale.CHINA).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 根据当前星期获取对应的字符串每日对应关系：1-星期日,2-星期一...
     *
     * @return
     */
    public String getCurrentWeekDayStr() {
        // Sunday's value of 1 maps to index 0, and Saturday's 7 maps to index 6.
        return weeks[getWeekDay() - 1];
    }

    /**
     * 获取指定的星期对应的字符串转化关系：0-星期日，1-星期一...
     *
     * @param day
     * @return
     */
    public String getWeekDayStr(int day) {
        // day must be 0 to 6. Any other value throws ArrayIndexOutOfBoundsException.
        return weeks[day];
    }

    /**
     * 获取指定日期是星期几<br>
     *
     * @param date
     *            日期
     * @return 指定日期是星期几
     */
    public int getWeedDay(Date date) {
        // Uses the same Sunday=1 numbering as getWeekDay.
        Calendar cal = GregorianCalendar.getInstance(Locale.CHINA);
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取指定格式日期字符串是星期几
     *
     * @param dateStr
     * @param format
     * @throws Exception
     */
    public int getWeedDay(String dateStr, String format) throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        Date d = formatter.parse(dateStr);
        Calendar cal = GregorianCalendar.getInstance(Locale.CHINA);
        cal.setTime(d);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 天/月？值+seed
     *
     * @param dateStr
     * @param field   为Calendar.???,如为月份+1是Calendar.MONTH，天+1为Calendar.DATE
     * @param seed    为+/-数字
     * @param format  日期格式
     * @return 按日期格式输出的结果
     * @throws Exception
     */
    public String dateTimeAddToStr(String dateStr, int field, int seed,
                                   String format) throws Exception {
        // Calendar.add carries overflow into larger fields. For example, adding 1 to DATE on a
        // month's last day gives the next month's first day, and adding 1 MONTH to a 31st that
        // leads into a 30-day month gives the 30th. Fields missing from format are lost in the
        // output. A ParseException is wrapped in a plain Exception.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        Calendar cal = GregorianCalendar.getInstance(Locale.CHINA);
        try {
            cal.setTime(formatter.parse(dateStr));
            cal.add(field, seed);
        } catch (ParseException e) {
            throw new Exception(e);
        }

        return formatter.format(cal.getTime());
    }

    /**
     * 天/月？值+seed
     *
     * @param dateStr 时间字符串
     * @param field   为Calendar.???,如为月份+1是Calendar.MONTH，天+1为Calendar.DATE
     * @param seed    为+/-数字
     * @param format  日期格式
     * @return 按日期格式输出的结果以及该日期的日
     * @throws Exception
     */
    public Object[] dateTimeAddToObj(String dateStr, int field, int seed,
                                     String format) throws Exception {
        // Same shift as dateTimeAddToStr, but it also returns the shifted day of month, boxed as
        // an Integer at index 1.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        Calendar cal = GregorianCalendar.getInstance(Locale.CHINA);
        int day = 0;
        try {
            cal.setTime(formatter.parse(dateStr));
            cal.add(field, seed);
            day = cal.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            throw new Exception(e);
        }
        return new Object[]{formatter.format(cal.getTime()), day};
    }

    /**
     * 计算两个时间相差的天数
     *
     * @param start
     * @param end
     */
    public static long getDaySub(String start, String end) {
        // Both strings parse to local midnight, and the millisecond gap is divided by a day and
        // truncated toward zero. The 1st to the 10th of a month gives 9, swapping them gives -9,
        // and an unparsable input gives 0.
        long day = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date startTime;
        Date endTime;
        try {
            startTime = format.parse(start);
            endTime = format.parse(end);
            //毫秒ms
            long diff = endTime.getTime() - startTime.getTime();
            day = diff / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }


    /**
     * 比较当前时间跟指定时间 的天数
     *
     * @param today
     */
    public static long getTodaySub(String today) {
        // Computed as today minus the given date, so past dates are positive. Yesterday gives 1,
        // and a date that fails to parse gives 0.
        long day = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date startTime;
        Date endTime;
        try {
            startTime = format.parse(today);
            endTime = format.parse(getCurrentDate());
            //毫秒ms
            long diff = endTime.getTime() - startTime.getTime();
            day = diff / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }


    /**
     * distanceTime is an absolute epoch-millisecond moment. Its calendar fields are compared one
     * by one with the current time's fields.
     */
    public static String getTimeDistanceByHour(long distanceTime) {
        //个位数前补零

        int yearS, monthS, dayS, hourS, minuteS, secondS, dayOfWeekS;

        Calendar calendarOne = Calendar.getInstance();
        yearS = calendarOne.get(Calendar.YEAR);
        monthS = calendarOne.get(Calendar.MONTH) + 1;
        dayS = calendarOne.get(Calendar.DAY_OF_MONTH);
        hourS = calendarOne.get(Calendar.HOUR_OF_DAY);
        minuteS = calendarOne.get(Calendar.MINUTE);
        secondS = calendarOne.get(Calendar.SECOND);
        dayOfWeekS = calendarOne.get(Calendar.DAY_OF_WEEK);

        Calendar calendarTwo = Calendar.getInstance();
        calendarTwo.setTimeInMillis(distanceTime);

        int yearD, monthD, dayD, hourD, minuteD, secondD, dayOfWeekD;
        yearD = calendarTwo.get(Calendar.YEAR);
        monthD = calendarTwo.get(Calendar.MONTH) + 1;
        dayD = calendarTwo.get(Calendar.DAY_OF_MONTH);
        hourD = calendarTwo.get(Calendar.HOUR_OF_DAY);
        minuteD = calendarTwo.get(Calendar.MINUTE);
        secondD = calendarTwo.get(Calendar.SECOND);
        dayOfWeekD = calendarTwo.get(Calendar.DAY_OF_WEEK);

        // The branches are: same day gives "HH:mm"; the previous day in the same month gives "昨天
        // HH:mm"; more than six days earlier in the same month gives "N天前"; everything else gives
        // unpadded year-month-day. With today the 20th, the 10th gives "10天前". The 16th is neither
        // the day before nor more than six days back, so it reaches the last branch. Yesterday
        // across a month boundary also reaches the last branch.
        if (yearS == yearD && monthS == monthD && dayS == dayD) {
            //同年同月同日返回 24小时计时法
            String hourDT = hourD < 10 ? "0" + hourD + ":" : hourD + ":";
            String minuteDT = minuteD < 10 ? "0" + minuteD : "" + minuteD;
            return hourDT + minuteDT;
        } else if (yearS == yearD && monthS == monthD && dayS == dayD + 1) {
            //同年同月相差一日返回 昨天
            String hourDT = hourD < 10 ? "0" + hourD + ":" : hourD + ":";
            String minuteDT = minuteD < 10 ? "0" + minuteD : "" + minuteD;
            return "昨天 " + hourDT + minuteDT;
        } else if (yearS == yearD && monthS == monthD && dayS > dayD + 6) {
            //同年同月相差超过六日返回 ？天前
            return dayS - dayD + "天前";
        } else {
            //其余情况显示年月日
            return yearD + "-" + monthD + "-" + dayD;
        }
    }


    /**
     * 获取年龄
     */
    public static String getTime2Age(long time) {
        // 开始时间
        String start = "";
        // Cuts the timestamp to its local day, counts the days through today inclusive (hence the
        // +1), divides by 365 and keeps the integer part of the two-decimal result.
        long day = 0;
        start = getDateTo3String(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date startTime;
        Date endTime;
        try {
            startTime = format.parse(start);
            endTime = format.parse(getCurrentDate());
            //毫秒ms
            long diff = endTime.getTime() - startTime.getTime();
            // 天数
            day = diff / (24 * 60 * 60 * 1000) + 1;
            // For 730 days ago, day is 731 and 731/365 is about 2.003, giving "2.00" and then "2".
            // Rounding to two places happens first, so day 730 gives 1.9973, which becomes "2.00"
            // and then "2".
            float year = day / 365f;
            DecimalFormat decimalFormat = new DecimalFormat("#.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
            String yearTemp = decimalFormat.format(year);
            String[] arr = yearTemp.split("\\.");
            // For values under 1 the "#.00" pattern has no integer digit. For example, 100 days
            // gives ".27", whose part before the point is empty, so "0" is returned.
            String yearStr = arr[0].replace("", "").length() < 1 ? "0" : arr[0];
            return yearStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 时间间隔(分钟数)
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return
     */
    public static String dateTimeAddToStr(String start, String end) {
        // Both times must match yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        long minute = 0;
        try {
            Date startTime = format.parse(start);
            Date endTime = format.parse(end);
            // The result is end minus start, so it is positive when end is the later time.
            // Unparsable input gives "0".
            diff = endTime.getTime() - startTime.getTime();
            // Integer division truncates toward zero, so a 119-second gap gives "1" and -119
            // seconds gives "-1".
            minute = diff / (60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(minute);
    }

    /**
     * 获取这个月第一天的日期
     *
     * @return
     */
    public static String getMonthOne() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        cal_1.add(Calendar.MONTH, 0);
        // Only the date is formatted, so the time of day kept on the calendar does not matter.
        cal_1.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        String firstDay = dateformat.format(cal_1.getTime());
        return firstDay;
    }

    /**
     * 获取月第一天的日期
     *
     * @param time
     * @param beferFormat
     * @param afterForat
     * @param pre
     * @return
     */
    public static String getMonthOne(String time, String beferFormat, String afterForat, int pre) {
        // If time does not parse, date keeps its starting value of the current moment. pre shifts
        // whole months before the day is set to the 1st, so -1 from any day in March gives the
        // first of February.
        SimpleDateFormat dateformat = new SimpleDateFormat(afterForat, Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat(beferFormat, Locale.CHINA);
        Date date = new Date();
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        cal_1.setTime(date);
        cal_1.add(Calendar.MONTH, pre);
        cal_1.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        String firstDay = dateformat.format(cal_1.getTime());
        return firstDay;
    }

    /**
     * 获取月最后一天的日期
     *
     * @param time 时间
     * @return
     */
    public static String getMonthLast(String time, String beferFormat, String afterForat, int pre) {
        // The month shift comes first and may clamp the day; getActualMaximum is then read for the
        // month reached. From a 31st, pre=1 into a 30-day month gives the 30th, and that month's
        // maximum of 30 is then set. A parse failure uses the current moment.
        SimpleDateFormat dateformat = new SimpleDateFormat(afterForat, Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat(beferFormat, Locale.CHINA);
        Date date = new Date();
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        cal_1.setTime(date);
        cal_1.add(Calendar.MONTH, pre);
        cal_1.set(Calendar.DAY_OF_MONTH, cal_1.getActualMaximum(Calendar.DATE));
        String lastday = dateformat.format(cal_1.getTime());
        return lastday;
    }

    /**
     * 获取这个月最后一天的日期
     *
     * @return
     */
    public static String getMonthLast() {
        // getActualMaximum checks month length and leap years, giving 28, 29, 30 or 31.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        cal_1.set(Calendar.DAY_OF_MONTH, cal_1.getActualMaximum(Calendar.DATE));
        String lastday = dateformat.format(cal_1.getTime());
        return lastday;
    }

    /**
     * 获取昨天的日期
     *
     * @return
     */
    public static String getYesterday() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        // Adding -1 day carries across months and years, so the 1st of January becomes the 31st of
        // December of the year before.
        cal_1.add(Calendar.DATE, -1);
        String yesterday = dateformat.format(cal_1.getTime());
        return yesterday;
    }

    /***
     * 获取前一天
     * @param time
     * @return
     */
    public static String getPre(String time, String beferFormat, String afterForat) {
        // If time does not parse, the day before the current moment is returned. The input and
        // output patterns can differ.
        SimpleDateFormat dateformat = new SimpleDateFormat(afterForat, Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat(beferFormat, Locale.CHINA);
        Date date = new Date();
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        cal_1.setTime(date);
        cal_1.add(Calendar.DATE, -1);
        String pre = dateformat.format(cal_1.getTime());
        return pre;
    }


    /***
     * 获取后一天
     * @param time
     * @return
     */
    public static String getNext(String time, String beferFormat, String afterForat) {
        // A parse failure falls back to the current moment, so the result is tomorrow.
        SimpleDateFormat dateformat = new SimpleDateFormat(afterForat, Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat(beferFormat, Locale.CHINA);
        Date date = new Date();
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        cal_1.setTime(date);
        cal_1.add(Calendar.DATE, 1);
        String next = dateformat.format(cal_1.getTime());
        return next;
    }

    /**
     * 获取本周周一的日期
     *
     * @return
     */


    public static String getWeekFirst() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        // Setting DAY_OF_WEEK stays within the current week. The week is made to start on
        // Monday, so a Sunday maps back to the previous Monday in every locale.
        cal_1.setFirstDayOfWeek(Calendar.MONDAY);
        cal_1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String firstDay = dateformat.format(cal_1.getTime());
        return firstDay;
    }

    /**
     * 获取周日的日期
     *
     * @return
     */
    public static String getWeekLast() {
        // Moves one week ahead and then sets Sunday within that week. No first day of week is set
        // here, so which Sunday results follows the default locale's week start.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        cal_1.add(Calendar.WEEK_OF_MONTH, 1);
        cal_1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String lastday = dateformat.format(cal_1.getTime());
        return lastday;
    }

    /**
     * 获取上个星期一的日期
     *
     * @return
     */
    public static String getPreWeekFirst() {
        // Steps back one week and sets Monday within that week, so the result also follows the
        // default locale's first day of week.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        cal_1.add(Calendar.WEEK_OF_MONTH, -1);
        cal_1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String lastFirstday = dateformat.format(cal_1.getTime());
        return lastFirstday;
    }

    /**
     * 获取上个星期日的日期
     *
     * @return
     */
    public static String getPreWeekLast() {
        // Sets Sunday within the current week as the default locale defines it.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        cal_1.add(Calendar.WEEK_OF_MONTH, 0);
        cal_1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String lastFirstday = dateformat.format(cal_1.getTime());
        return lastFirstday;
    }

    /**
     * 获取上月第一天的日期
     *
     * @return
     */
    public static String getPreMonthFirst() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        // The month shift comes first, so a day past the end of the previous month is clamped
        // before the day is set to 1.
        cal_1.add(Calendar.MONTH, -1);
        cal_1.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        String firstDay = dateformat.format(cal_1.getTime());
        return firstDay;
    }

    /**
     * 获取上月最后一天的日期
     *
     * @return
     */
    public static String getPreMonthLast() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        // A 31st moving back into a 30-day month is clamped to the 30th, and then that month's
        // actual maximum is set.
        cal_1.add(Calendar.MONTH, -1);
        cal_1.set(Calendar.DAY_OF_MONTH, cal_1.getActualMaximum(Calendar.DATE));
        String lastday = dateformat.format(cal_1.getTime());
        return lastday;
    }


    /**
     * 根据日期获取星座
     */
    public static String getTime2Tower(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // time is autoboxed to Long, which DateFormat.format(Object) accepts as a Number. The
        // yyyy-MM-dd result is then split into month and day strings.
        String data = format.format(time);
        String[] dataArr = data.split("-");
        String monthStr = dataArr[1];
        String dayStr = dataArr[2];

        String[] tower = {"魔羯座", "水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
        // daybound[m-1] is the last day of month m that still belongs to the earlier sign. tower
        // has 13 entries, with index 12 repeating index 0, so late December can map to index 12.
        int[] daybound = {20, 18, 20, 20, 20, 21, 22, 22, 22, 22, 21, 21};

        int i = 0;

        String cons;

        // After the bound the index is the month number, otherwise the month number minus one.
        // Month 1 day 25 exceeds 20, so index 1. Month 1 day 10 gives index 0. Month 12 day 25
        // exceeds 21, so index 12.
        if (Integer.valueOf(dayStr) > daybound[Integer.valueOf(monthStr) - 1]) {
            i = Integer.valueOf(monthStr);
        } else {
            i = Integer.valueOf(monthStr) - 1;
        }
        if (i >= 0) {
            cons = tower[i];
        } else {

            cons = tower[11];
        }
        return cons;

    }


    /**
     * Both strings use yyyy-MM-dd HH:mm:ss. Null or empty input returns "0分钟" before parsing.
     */
    public static String dateDiff(String startTime, String endTime) {

        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "0分钟";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //按照传入的格式生成一个simpledateformate对象
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数

        long diff = 0;
        try {
            // endTime minus startTime, in milliseconds.
            diff = sdf.parse(endTime).getTime() - sdf.parse(startTime)
                    .getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return "0分钟";
        }//获得两个时间的毫秒时间差异

        // If either string fails to parse, "0分钟" is returned. A
        // negative diff produces negative parts, because Java's % and / truncate toward zero.
        long day = diff / nd;//计算差多少天

        long nh = 1000 * 60 * 60;//一小时的毫秒数

        long hour = diff % nd / nh;//计算差多少小时

        long nm = 1000 * 60;//一分钟的毫秒数

        // Remainders taken in order strip days, then hours. A diff of 90,061,000 ms splits into 1
        // day, 1 hour, 1 minute and 1 second.
        long min = diff % nd % nh / nm;//计算差多少分钟

        long ns = 1000;//一秒钟的毫秒数

        long sec = diff % nd % nh % nm / ns;//计算差多少秒//输出结果

        // Once a larger unit is non-zero, smaller zero units are still printed. Exactly one day
        // gives "1天0小时0分钟", and 90,061,000 ms gives "1天1小时1分钟".
        if (day != 0) {
            return (day + "天" + hour + "小时" + min + "分钟");
        } else if (hour != 0) {
            return (hour + "小时" + min + "分钟");
        } else if (min != 0) {
            return (min + "分钟");
        }
        // Reached when days, hours and minutes are all zero. Both a 30-second gap and a zero gap
        // give "1分钟".
        return "1分钟";
    }


    /**
     * @param timeFormat 需要解析的时间格式
     * @param timeStr    需要解析的字符串时间
     * @return
     */
    public static final Date parseDate(String timeFormat, String timeStr) {

        // Null or empty arguments, and any ParseException, give the current time. The pattern uses
        // the default locale.
        if (TextUtils.isEmpty(timeFormat) || TextUtils.isEmpty(timeStr)) {
            return new Date();
        }

        Date date = null;
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat(timeFormat);
            date = utcFormat.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    public static final String parseDateToDays(String timeStr) {
        // Normalizes a yyyy-MM-dd string by parsing and re-formatting it. Invalid input comes back
        // as today's date through parseDate.
        Date date = parseDate("yyyy-MM-dd", timeStr);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


    public static final String parseDateToMinsWithoutYear(String timeStr) {
        // Drops the year and seconds from a full timestamp string. Invalid input shows the current
        // time.
        Date date = parseDate("yyyy-MM-dd HH:mm:ss", timeStr);
        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }

    /**
     * 时段判断(根据当前时间是否落入时段内,考虑跨天情况)
     *
     * @param range
     * @param currentTime
     * @return
     */
    public static boolean isInTime(String range, String currentTime) {
        // range is "HH:mm-HH:mm". Input missing "-" or ":" returns false, as does a
        // ParseException.
        boolean result = false;
        if (range == null
                || currentTime == null
                || !range.contains("-")
                || !range.contains(":")
                || !currentTime.contains(":")) {
            return result;
        }
        String[] hour = range.split("-");
        // 格式化日期
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        try {
            // HH:mm strings all parse onto the same base day, so only clock times are compared.
            // The start is inclusive and the end is exclusive.
            long now = sf.parse(currentTime).getTime();
            long start = sf.parse(hour[0]).getTime();
            // An end of "00:00" parses to the base day's midnight, which is below any later start.
            // So "18:00-00:00" takes the wrapping branch and covers 18:00 through 23:59 but not
            // 00:00.
            long end = sf.parse(hour[1]).getTime();
            if (hour[1].equals("00:00")) {
                hour[1] = "24:00";
            }
            //当前时间大于时段开始时间，小于时段结束时间(包含区间考虑,但不影响)
            if (end < start) {
                // When end is before start, the range wraps past midnight. For "22:00-06:00",
                // 23:00 and 05:00 count as inside while 12:00 does not.
                result = now >= start || now < end;
            } else {
                // When start equals end, as in "08:00-08:00", nothing matches and the result is
                // always false.
                result = now >= start && now < end;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static int getAgeByBirthday(Date birthday) {
        Calendar cal = Calendar.getInstance();

        // A birthday in the future returns 1 straight away instead of a negative age.
        if (cal.getTime().before(birthday)) {
            return 1;
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthday);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // This uses the year difference, less one when this year's birthday has not yet come, so
        // the age counts up on the birthday.
        int age = yearNow - yearBirth;
        if (monthNow < monthBirth || (monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth)) {
            age--;
        }
        // Ages are never below 1. A child born ten months ago gets 0, which becomes 1.
        return age == 0 ? 1 : age;
    }


    /**
     * Formats a duration as H:MM:SS once it reaches an hour and as MM:SS below that. 3,725,000 ms
     * gives "1:02:05", and 65,000 ms gives "01:05". Hours are not capped at 24.
     */
    public String stringForTime(long timeMs) {
        // The cast applies to timeMs before the division, so the result holds only up to
        // Integer.MAX_VALUE ms, about 24.8 days. Beyond that the int wraps.
        int totalSeconds = (int) timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Formatter appends to the shared builder, so without this reset each result would contain
        // all earlier ones.
        mFormatBuilder.setLength(0);
        return hours > 0
                ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }


}
