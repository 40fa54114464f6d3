/*
 * Wraps Umeng MobclickAgent analytics calls so each one is sent only in non-debug builds. Besides
 * page, event, profile and error reports, it times events. onEventStart stores a start timestamp
 * per event name in MAP_EVENTVALUE. onEventEnd or onEventEndPos then computes the elapsed seconds,
 * reports them under a second event name and removes the entry. An end call with no matching start
 * reports nothing.
 */
package com.pelvolin.lighthouse.common.util;

import android.content.Context;

import com.pelvolin.qhdj.BuildConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据统计管理util类
 * 每次进行上报事件后，需要查看后台的baseapp概况中是否成功上报
 */
public class AnalyzeUtil {

    /**
     * Keyed by event name; a second onEventStart for the same name overwrites the earlier start
     * time.
     */
    public static HashMap<String, Long> MAP_EVENTVALUE = new HashMap<>();

    /**
     * Session tracking; pair it with onPause in the same screen's lifecycle.
     */
    public static void onResume(Context context) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onPause(context);
        }
    }

    /**
     * 统计页面访问时长
     */
    public static void onPageStart(String pageName) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    /**
     * 统计页面访问时长
     */
    public static void onPageEnd(String pageName) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    /**
     * 同一页面不同事件的点击上报
     */
    public static void onEvent(Context context, String event, Map<String, String> map) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onEvent(context, event, map);
        }
    }

    /**
     * 同一页面,同一事件,不同属性事件的点击上报
     */
    public static void onEvent(Context context, List<String> map, int i, String event) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onEvent(context, event, map.get(i));
        }
    }

    /**
     * 不同页面，同一事件的点击代码
     */
    public static void onEvent(Context context, String event) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onEvent(context, event);
        }
    }

    /**
     * 不同页面，同一事件的点击代码
     */
    public static void onEvent(Context context, String event, String value) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onEvent(context, event, value);
        }
    }

    /**
     * 参数详细的事件页面，并且有其他属性事件的点击代码
     */
    public static void onEventValue(Context context, String event, Map<String, String> map, int duration) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onEventValue(context, event, map, duration);
        }
    }

    /**
     * Records only in release builds, matching the end calls, which also do nothing in debug.
     */
    public static void onEventStart(String event) {
        if (!BuildConfig.DEBUG) {
            MAP_EVENTVALUE.put(event, System.currentTimeMillis());
        }
    }

    public static void onEventEnd(Context context, String event, String event2, Map<String, String> map) {
        if (!BuildConfig.DEBUG) {
            if (MAP_EVENTVALUE.get(event) != null) {
                // Elapsed milliseconds are divided by 1000 and truncated; a start at 10000 and an
                // end at 12999 gives 2 seconds.
                int duration = (int) ((System.currentTimeMillis() - MAP_EVENTVALUE.get(event)) / 1000);
                MobclickAgent.onEventValue(context, event2, map, duration);
                // Removing the entry means a second end call without a new start reports nothing.
                MAP_EVENTVALUE.remove(event);
            }

        }
    }

    /**
     * Uses the same timing as onEventEnd: the start is looked up by event and the duration is
     * reported under event2.
     */
    public static void onEventEndPos(Context context, String event, String event2, Map<String, String> map) {
        if (!BuildConfig.DEBUG) {
            if (MAP_EVENTVALUE.get(event) != null) {
                int duration = (int) ((System.currentTimeMillis() - MAP_EVENTVALUE.get(event)) / 1000);
                MobclickAgent.onEventValue(context, event2, map, duration);
                MAP_EVENTVALUE.remove(event);
            }

        }
    }

    /**
     * Links later reports to profileid until onProfileSignOff is called.
     */
    public static void onProfileSignIn(String profileid) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onProfileSignIn(profileid);
        }
    }

    public static void onProfileSignOff() {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.onProfileSignOff();
        }
    }

    /**
     * 统计错误
     */
    public static void reportError(Context context, String error) {
        if (!BuildConfig.DEBUG) {
            MobclickAgent.reportError(context, error);
        }
    }
}
