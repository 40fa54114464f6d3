/*
 * Shows elapsed time by running an Android CountDownTimer whose length is Long.MAX_VALUE, so it
 * keeps ticking until cancelled, and by advancing a private Calendar on each tick. Each tick
 * formats the calendar with the given pattern and sends the text to the optional TextView and the
 * optional callback. start must be called to reset the calendar and begin ticking, and cancel
 * stops it.
 */
package com.pelvivel.appexam.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CountUpTimer {
    private final TextView tv;
    private CountDownTimer countDownTimer;
    private long maxTime = Long.MAX_VALUE;
    private SimpleDateFormat simpleDateFormat;
    Calendar cal = Calendar.getInstance();
    private boolean isStart = false;

    public CountUpTimer(final TickCallback callback, TextView tv, String format, long interval) {
        this.tv = tv;
        simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        countDownTimer = new CountDownTimer(maxTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick adds one interval, so the display moves at real-time speed.
                cal.add(Calendar.MILLISECOND, (int) interval);
                // With the default "HH:mm:ss" pattern and a 1000 ms interval, the third tick after
                // start shows 00:00:03. The pattern shows only the time of day, so the display
                // wraps back to 00:00:00 after 24 hours.
                String strDate = simpleDateFormat.format(cal.getTime());
                if (tv != null) {
                    tv.setText(strDate);
                }
                if (callback != null) {
                    // timeInMillis is the calendar's absolute time, not only the elapsed time.
                    callback.onTick(strDate, cal.getTimeInMillis());
                }
            }

            @Override
            public void onFinish() {

            }
        };
    }

    public CountUpTimer(TextView tv, long interval) {
        this(null, tv, "HH:mm:ss", interval);
    }

    public CountUpTimer(final TickCallback callback, long interval) {
        this(callback, null, "HH:mm:ss", interval);
    }

    public void start() {
        // Resets to a fixed midnight, so each start counts up from 00:00:00 instead of carrying on
        // from the previous run.
        cal.set(1990, 0, 6, 0, 0, 0);
        isStart = true;
        countDownTimer.start();
    }

    public void cancel() {
        isStart = false;
        countDownTimer.cancel();
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Changes only the flag. The underlying timer is neither started nor cancelled.
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public interface TickCallback {
        void onTick(String timeText, long timeInMillis);
    }
}
