/*
 * Counts elapsed time upward by running an Android CountDownTimer with an effectively endless
 * duration and advancing a Calendar on every tick. start() resets the calendar to midnight of a
 * fixed day, so the formatted "HH:mm:ss" text begins from 00:00:00. Each tick pushes the text to
 * the TextView, the callback, or both, whichever were given. cancel() and start() keep the isStart
 * flag in step with the timer.
 */
package com.pelvivel.appexam.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 计时器
 */

public class CountUpTimer {
    private final TextView tv;

    /**
     * With Long.MAX_VALUE as the countdown length the timer never reaches onFinish in practice,
     * which is why onFinish is empty.
     */
    private long maxTime = Long.MAX_VALUE;

    private CountDownTimer countDownTimer;

    Calendar cal = Calendar.getInstance();

    private SimpleDateFormat simpleDateFormat;

    public CountUpTimer(TextView tv, long tickInterval) {
        this(null, tv, "HH:mm:ss", tickInterval);
    }

    public CountUpTimer(TickCallback cb, long tickInterval) {
        this(cb, null, "HH:mm:ss", tickInterval);
    }

    private boolean isStart = false;

    public CountUpTimer(TickCallback callback, final TextView tv,
                        final String pattern, long tickInterval) {
        this.tv = tv;
        simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        countDownTimer = new CountDownTimer(maxTime, tickInterval) {

            public void onTick(long millisUntilFinished) {
                // Each tick adds exactly one second whatever tickInterval is, so the text tracks
                // real time only when the interval is 1000 ms.
                cal.add(Calendar.SECOND, 1);
                String time = simpleDateFormat.format(cal.getTime());
                if (tv != null) {
                    tv.setText(time);
                }
                if (callback != null) {
                    // diff is the calendar's absolute epoch milliseconds, not the elapsed time
                    // alone.
                    callback.onTick(time, cal.getTimeInMillis());
                }
            }

            public void onFinish() {

            }
        };
    }

    public void cancel() {
        isStart = false;
        countDownTimer.cancel();
    }

    public void start() {
        // Only the date and the hour, minute and second fields are reset, giving a zero clock face
        // that the "HH:mm:ss" pattern shows as 00:00:00.
        cal.set(Calendar.YEAR, 1990);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DATE, 6);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        isStart = true;
        countDownTimer.start();
    }

    public interface TickCallback {
        void onTick(String time, long diff);
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Changes only the flag; it neither starts nor stops the underlying timer.
     */
    public void setStart(boolean start) {
        isStart = start;
    }
}
