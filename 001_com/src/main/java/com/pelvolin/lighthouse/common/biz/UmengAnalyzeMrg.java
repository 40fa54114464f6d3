package com.pelvolin.lighthouse.common.biz;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage statistics sent to Umeng: which modules, subjects, readers and videos are opened, how long a
 * module is browsed, how the user signs in, and the data traffic of the app.
 */
public class UmengAnalyzeMrg {

    public static final String EVENT_MODULE_BROWSE        = "module_browse";
    public static final String EVENT_MODULE_BROWSE_TIME   = "module_browse_time";
    public static final String EVENT_SUBJECT_BROWSE       = "subject_browse";
    public static final String EVENT_READER_BROWSE        = "reader_browse";
    public static final String EVENT_VIDEO_BROWSE         = "video_browse";
    public static final String EVENT_VIDEO_SUBJECT_BROWSE = "video_subject_browse";
    public static final String EVENT_LOGIN_AUTO           = "login_automatic";
    public static final String EVENT_LOGIN_MANUAL         = "login_manual";
    public static final String EVENT_TRAFFIC              = "traffic";

    /** Start times of the modules being browsed, by module key. */
    private static final Map<String, Long> BROWSE_START = new HashMap<>();

    /** Traffic already reported, so each report holds only what was used since. */
    private static long reportedBytes = -1;

    /**
     * A module (app entry) was opened.
     */
    public static void analyzeModuleBrowse(Context context, String name, Object type) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", String.valueOf(name));
        map.put("type", String.valueOf(type));
        send(context, EVENT_MODULE_BROWSE, map);
    }

    /**
     * Marks the time the module with this key starts being browsed.
     */
    public static void analyzeModuleBrowseStart(String key) {
        synchronized (BROWSE_START) {
            BROWSE_START.put(key, SystemClock.elapsedRealtime());
        }
    }

    /**
     * Sends how many seconds the module was browsed since {@link #analyzeModuleBrowseStart(String)};
     * nothing when it was not started.
     */
    public static void analyzeModuleBrowseEnd(Context context, String name, String key) {
        Long start;
        synchronized (BROWSE_START) {
            start = BROWSE_START.remove(key);
        }
        if (start == null) {
            return;
        }
        long seconds = (SystemClock.elapsedRealtime() - start) / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put("name", String.valueOf(name));
        map.put("key", String.valueOf(key));
        map.put("duration", seconds);
        send(context, EVENT_MODULE_BROWSE_TIME, map);
    }

    public static void analyzeSubjectBrowse(Context context, String title, Object id) {
        send(context, EVENT_SUBJECT_BROWSE, titled(title, id));
    }

    public static void analyzeReaderBrowse(Context context, String title, Object id) {
        send(context, EVENT_READER_BROWSE, titled(title, id));
    }

    public static void analyzeVideoBrowse(Context context, String title, Object id) {
        send(context, EVENT_VIDEO_BROWSE, titled(title, id));
    }

    public static void analyzeVideoSubjectBrowse(Context context, String title, Object id) {
        send(context, EVENT_VIDEO_SUBJECT_BROWSE, titled(title, id));
    }

    /**
     * The user was signed in from the stored login at start.
     */
    public static void automaticLoginStatic(Context context) {
        send(context, EVENT_LOGIN_AUTO, new HashMap<String, Object>());
    }

    /**
     * The user signed in on the login screen.
     */
    public static void manualLoginStatic(Context context) {
        send(context, EVENT_LOGIN_MANUAL, new HashMap<String, Object>());
    }

    /**
     * Sends the KB the app received and sent since the last report (the first report counts from
     * the system's start of counting for this app).
     */
    public static void onTraffic(Context context) {
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
            return;
        }
        long total = rx + tx;
        long used;
        synchronized (UmengAnalyzeMrg.class) {
            used = reportedBytes < 0 || total < reportedBytes ? total : total - reportedBytes;
            reportedBytes = total;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("kb", used / 1024);
        send(context, EVENT_TRAFFIC, map);
    }

    private static Map<String, Object> titled(String title, Object id) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", String.valueOf(title));
        map.put("id", String.valueOf(id));
        return map;
    }

    private static void send(Context context, String event, Map<String, Object> map) {
        if (context == null) {
            return;
        }
        try {
            MobclickAgent.onEventObject(context.getApplicationContext(), event, map);
        } catch (Throwable e) {
            // statistics must never break the screen that reports them
            e.printStackTrace();
        }
    }
}
