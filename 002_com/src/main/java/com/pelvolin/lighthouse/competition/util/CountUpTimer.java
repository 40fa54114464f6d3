/*
 * Shows an elapsed-time clock by running an Android CountDownTimer for Long.MAX_VALUE milliseconds
 * and treating each tick as one second. start() resets a Calendar to a fixed midnight, and each
 * tick adds one second to it and formats it with the pattern (HH:mm:ss by default). The text goes
 * to an optional TextView and an optional TickCallback. cancel() stops the ticks, and isStart only
 * records state for callers.
 */
package com.pelvolin.lighthouse.competition.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CountUpTimer {

    private long maxTime = Long.MAX_VALUE;//计时总时长
    private final TextView tv;
    Calendar cal = Calendar.getInstance();
    private CountDownTimer countDownTimer;
    private SimpleDateFormat simpleDateFormat;
    private boolean isStart = false;//计时是否开始

    public CountUpTimer(TickCallback callback, long millisInFuture) {
        this(callback, null, "HH:mm:ss", millisInFuture);
    }

    public CountUpTimer(TextView tv, long millisInFuture) {
        this(null, tv, "HH:mm:ss", millisInFuture);
    }

    public CountUpTimer(final TickCallback callback, final TextView tv, String formatStr, long millisInFuture) {
        this.tv = tv;
        simpleDateFormat = new SimpleDateFormat(formatStr, Locale.CHINA);
        // millisInFuture becomes the tick interval, not the total duration. Each tick adds exactly
        // one second regardless of that interval.
        countDownTimer = new CountDownTimer(maxTime, millisInFuture) {
            @Override
            public void onTick(long millisUntilFinished) {
                cal.add(Calendar.SECOND, 1);
                String strDate = simpleDateFormat.format(cal.getTime());
                if (tv != null) {
                    tv.setText(strDate);
                }
                if (callback != null) {
                    // timeInMillis is the Calendar's absolute time, including the fixed base set
                    // in start(), not the elapsed duration.
                    callback.onTick(strDate, cal.getTimeInMillis());
                }
            }

            @Override
            public void onFinish() {

            }
        };
    }

    /**
     * 开始计时
     */
    public void start() {
        //假设起始时间是1990年1月6日 00:00:00
        cal.set(1990, Calendar.JANUARY, 6, 0, 0, 0);
        // The reset above runs on every start, so starting again after cancel() restarts the clock
        // from 00:00:00. After 3661 ticks the text reads 01:01:01.
        isStart = true;
        countDownTimer.start();//开始计时
    }

    /**
     * 取消计时
     */
    public void cancel() {
        isStart = false;
        countDownTimer.cancel();
    }

    /**
     * 返回计时是否开始
     */
    public boolean isStart() {
        return isStart;
    }

    /**
     * This changes only the flag; it neither starts nor stops the underlying timer.
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public interface TickCallback {
        void onTick(String strDate, long timeInMillis);
    }
}
