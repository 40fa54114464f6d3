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

    private static final Map<String, Long> SESSIONS = new HashMap<>();

    /** Starts a session under its id; {@link #endSession} with the same id reports its length. */
    public static void startSession(String sessionId) {
        synchronized (SESSIONS) {
            SESSIONS.put(sessionId, System.currentTimeMillis());
        }
    }

    /**
     * Reports the session begun under sessionId as one event with its parameters and the seconds
     * it lasted; does nothing when no session was started under that id.
     */
    public static void endSession(Context context, String sessionId, String event, Map<String, String> params) {
        Long start;
        synchronized (SESSIONS) {
            start = SESSIONS.remove(sessionId);
        }
        if (start != null) {
            int seconds = (int) ((System.currentTimeMillis() - start) / 1000L);
            AnalyzeUtil.onEventValue(context, event, params, seconds);
        }
    }

    /** The screen came to the front. */
    public static void onResume(Context context) {
        AnalyzeUtil.onResume(context);
    }

    /** The screen left the front. */
    public static void onPause(Context context) {
        AnalyzeUtil.onPause(context);
    }

    public static void onActivityResume(Context context) {
        onResume(context);
    }

    public static void onActivityPause(Context context) {
        onPause(context);
    }
}
