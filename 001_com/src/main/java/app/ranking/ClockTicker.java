/*
 * Drives a text clock from a CountDownTimer whose duration is Long.MAX_VALUE. On each tick it adds
 * one second to a shared Calendar, formats it, writes it to the TextView if one is set and passes
 * it to the listener if one is set. start resets the Calendar and starts the timer, and stop
 * cancels the timer.
 */
package app.ranking;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ClockTicker {


	private CountDownTimer timer;

	private boolean running;

	public static interface TickListener {

		void onTick(String timeStr, long deltaMs);

	}

	private SimpleDateFormat dateFormat;

	private final TextView textView;

	// practically never finishes; the timer only serves as a periodic tick source
	private long endTime = Long.MAX_VALUE;

	Calendar calendar = Calendar.getInstance();

	public void stop() {
		running = false;
		timer.cancel();
	}

	public void start() {
		// reset the displayed clock to 00:00:00
		calendar.set(1990, 0, 6, 0, 0, 0);
		running = true;
		timer.start();
	}

	public ClockTicker(TickListener l, long interval) {
		this(l, null, "HH:mm:ss", interval);
	}

	public ClockTicker(final TickListener l, TextView textView, String format, long interval) {
		this.textView = textView;
		dateFormat = new SimpleDateFormat(format, Locale.CHINA);
		timer = new CountDownTimer(endTime, interval) {
			@Override
			public void onTick(long millisUntilFinished) {
				// The clock gains one second per tick whatever the interval is, so with a 500 ms
				// interval it gains two seconds per real second.
				calendar.add(Calendar.SECOND, 1);
				String ht = dateFormat.format(calendar.getTime());
				if(ClockTicker.this.textView != null) {
					ClockTicker.this.textView.setText(ht);
				}
				if (l != null) {
					// The second argument is the calendar's absolute epoch milliseconds.
					l.onTick(ht, calendar.getTimeInMillis());
				}
			}

			@Override
			public void onFinish() {

			}
		};
	}

	public boolean isRunning() {
		return running;
	}
}
