/*
 * Static wrappers that turn app events into PageStatistics calls: each method picks a fixed event
 * name and, for module and content events, builds a fresh map with "Name" and "Id" entries. Module
 * visits can be sent two ways: as a single event with value 0, or as a timed event.
 * reportModuleVisitById opens the timed event and clearModuleVisit closes it under a key built
 * from the same id, so the two calls must be paired with identical ids.
 */
package app.analytics;

import android.content.Context;

import java.util.HashMap;

import app.util.CacheManager;
import app.util.PageStatistics;

public class AnalyticsReporter {

    public static void reportClicks(Context context) {
        PageStatistics.trackEvent(context, "clicks");
    }

    public static void reportManualLogin(Context context) {
        PageStatistics.trackEvent(context, "manual_login");
    }

    public static void reportAutomaticLogin(Context context) {
        PageStatistics.trackEvent(context, "automatic_login");
    }

    public static void reportModuleVisit(Context context, String name, String id) {
        HashMap<String, String> p = new HashMap<>();
        p.put("Name", name);
        p.put("Id", id);
        PageStatistics.trackEventValue(context, "module_visit", p, 0);
    }

    public static void reportModuleVisitById(Context context, String name, String id) {
        HashMap<String, String> p = new HashMap<>();
        p.put("Name", name);
        p.put("Id", id);
        // The timed-event key is "module_visit_" plus the id, e.g. id "7" gives "module_visit_7";
        // clearModuleVisit builds the same string to end it, while the event itself is reported
        // under the shared name "module_visit".
        PageStatistics.beginTimedEvent(context, "module_visit_" + id, "module_visit", p);
    }

    public static void clearModuleVisit(String id) {
        PageStatistics.endTimedEvent("module_visit_" + id);
    }

    public static void reportNewsBrowse(Context context, String name, String id) {
        HashMap<String, String> p = new HashMap<>();
        p.put("Name", name);
        p.put("Id", id);
        PageStatistics.trackEventWithParams(context, "cms_news_browse", p);
    }

    public static void reportVideoBrowse(Context context, String name, String id) {
        HashMap<String, String> p = new HashMap<>();
        p.put("Name", name);
        p.put("Id", id);
        PageStatistics.trackEventWithParams(context, "cms_video_browse", p);
    }

    public static void reportReaderBrowse(Context context, String name, String id) {
        HashMap<String, String> p = new HashMap<>();
        p.put("Name", name);
        p.put("Id", id);
        PageStatistics.trackEventWithParams(context, "cms_reader_browse", p);
    }

    public static void reportSpecialSubjectBrowse(Context context, String name, String id) {
        HashMap<String, String> p = new HashMap<>();
        p.put("Name", name);
        p.put("Id", id);
        PageStatistics.trackEventWithParams(context, "cms_specialsubject_browse", p);
    }

    public static void reportVideoSpecialSubjectBrowse(Context context, String name, String id) {
        HashMap<String, String> p = new HashMap<>();
        p.put("Name", name);
        p.put("Id", id);
        PageStatistics.trackEventWithParams(context, "cms_video_specialsubject_browse", p);
    }

    public static void reportTrafficUsage(Context context) {
        // Index 0 is reported as sent traffic and index 1 as received, so the array needs at least
        // two entries; the int cast drops the fraction, e.g. 12.9 becomes 12, and values beyond
        // the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        final double[] res = CacheManager.getTrafficUsage();
        // One empty parameter map serves both traffic events.
        final HashMap<String, String> p0 = new HashMap<>();
        PageStatistics.trackEventValue(context, "traffic_usage_tx", p0, (int) res[0]);
        PageStatistics.trackEventValue(context, "traffic_usage_rx", p0, (int) res[1]);
    }
}
