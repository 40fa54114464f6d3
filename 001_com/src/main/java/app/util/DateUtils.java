/*
 * Converts between date strings, Date objects and display text using SimpleDateFormat, with a
 * fresh formatter built on every call. The reformatting helpers parse with one pattern and print
 * with another, and fall back to the input string when anything throws. The comparison helpers
 * parse both arguments with a fixed pattern and compare epoch milliseconds.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static int getDayOfMonth() {
        return  Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }


    public static String formatDefaultDateTime(String time,String format) {
        // Starting from the input means an unparsable time or a bad target pattern returns the
        // original string unchanged.
        String result = time;
        try {
            SimpleDateFormat getDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = getDateFormat.parse(time);
            SimpleDateFormat postDateFormat = new SimpleDateFormat(format);
            result = postDateFormat.format(date);
        }
        catch (Exception e) {

        }
        return result;
    }

    public static String convertDateString(String time,String oriFormat, String newFormat) {
        String result = time;
        try {
            SimpleDateFormat getDateFormat = new SimpleDateFormat(oriFormat);
            Date date = getDateFormat.parse(time);
            SimpleDateFormat postDateFormat = new SimpleDateFormat(newFormat);
            result = postDateFormat.format(date);
        }
        catch (Exception e) {

        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date, String format) {
        SimpleDateFormat postDateFormat = new SimpleDateFormat(format);
        return postDateFormat.format(date);
    }


    public static boolean isAfterDate(String time1, String time2) {
        // Only the day is parsed, so any time part after yyyy-MM-dd is ignored, and two times on
        // the same day compare as not after.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = dateFormat.parse(time1);
            d2 = dateFormat.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d1.getTime() > d2.getTime();

    }


    public static boolean isSameDate(String time1, String time2) {
        // With only MM-dd parsed, both dates land in the same default year, so the year of each
        // input plays no part in the match.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = dateFormat.parse(time1);
            d2 = dateFormat.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d1.getTime() == d2.getTime();

    }

    /**
     * Example: 3725 seconds gives second 5 and minute 62 % 60 = 2, printed as 02:05; whole hours
     * are dropped by the modulo.
     */
    public static String formatDuration(int duration) {
        int second = duration % 60;
        String secondStr = String.valueOf(second);
        if (second < 10) {
            secondStr = "0" + secondStr;
        }
        int minute = duration / 60 % 60;
        String minuteStr = String.valueOf(minute);
        if (minute < 10) {
            minuteStr = "0" + minuteStr;
        }
        return minuteStr + ":" + secondStr;

    }

    /**
     * 将日期统一转换成 yyyy-MM-dd 的格式
     * @param dateStr 待转换的日期字符串
     * @return 转换后的日期字符串 (失败则返回空字符串)
     * @throws ParseException
     */
    public static String normalizeDate(String dateStr) throws ParseException {
        if(dateStr == null){
            return "";
        }
        try {
            // Parsing accepts a one-digit month or day and formatting pads it, so the round trip
            // evens out the width of each field.
            Date      date      = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        }catch (Exception e){
            return "";
        }
    }

}
