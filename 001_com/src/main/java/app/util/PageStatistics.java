package app.util;

import android.content.Context;

import com.pelvolin.lighthouse.common.util.AnalyzeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报: pages, events and timed events sent to the analytics backend through
 * {@link AnalyzeUtil} (which reports from release builds only).
 */
public class PageStatistics {

    /** A timed event waiting for its end: the event it is reported under and its parameters. */
    private static final class TimedEvent {
        final Context context;
        final String event;
        final Map<String, String> params;

        TimedEvent(Context context, String event, Map<String, String> params) {
            this.context = context.getApplicationContext();
            this.event = event;
            this.params = params;
        }
    }

    private static final Map<String, TimedEvent> TIMED = new HashMap<>();

    /** 统计页面访问时长: the page was shown. */
    public static void onPageStart(String pageName) {
        AnalyzeUtil.onPageStart(pageName);
    }

    /** 统计页面访问时长: the page was left. */
    public static void onPageEnd(String pageName) {
        AnalyzeUtil.onPageEnd(pageName);
    }

    /** One occurrence of the event. */
    public static void trackEvent(Context context, String event) {
        AnalyzeUtil.onEvent(context, event);
    }

    /** One occurrence of the event with its parameters. */
    public static void trackEventWithParams(Context context, String event, Map<String, String> params) {
        AnalyzeUtil.onEvent(context, event, params);
    }

    /** One occurrence of the event with its parameters and a number (a duration, an amount). */
    public static void trackEventValue(Context context, String event, Map<String, String> params, int value) {
        AnalyzeUtil.onEventValue(context, event, params, value);
    }

    /**
     * Starts timing under key; {@link #endTimedEvent(String)} with the same key reports event with
     * params and the seconds in between. A second begin with the same key restarts the timing.
     */
    public static void beginTimedEvent(Context context, String key, String event, Map<String, String> params) {
        synchronized (TIMED) {
            TIMED.put(key, new TimedEvent(context, event, params));
        }
        AnalyzeUtil.onEventStart(key);
    }

    /** Reports the timed event begun under key; does nothing when none was begun. */
    public static void endTimedEvent(String key) {
        TimedEvent timed;
        synchronized (TIMED) {
            timed = TIMED.remove(key);
        }
        if (timed != null) {
            AnalyzeUtil.onEventEnd(timed.context, key, timed.event, timed.params);
        }
    }
}
