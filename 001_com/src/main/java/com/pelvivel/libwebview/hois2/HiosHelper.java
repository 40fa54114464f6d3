package com.pelvivel.libwebview.hois2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.pelvivel.libutils.SlbLoginUtil;

import java.net.URLDecoder;

/**
 * Opens the target of a link found in server data or built by the app:
 * <ul>
 * <li>{@code dataability://<action>{act}?key={s}value&key2=value2} starts the activity bound to
 * the intent action, inside this app. Each query pair becomes an extra; a value prefixed with
 * {@code {s}} is a String, {@code {i}} an int, {@code {l}} a long, {@code {b}} a boolean,
 * {@code {d}} a double, {@code {f}} a float, and an unprefixed value a String. The pair
 * {@code condition=login} is no extra: it asks for a signed-in user, and the login screen comes
 * first when there is none.</li>
 * <li>An http(s) link opens the web page screen configured with {@link #config}, with the link in
 * the extra "url".</li>
 * <li>Any other scheme is offered to the system (ACTION_VIEW).</li>
 * </ul>
 */
public final class HiosHelper {

    private static final String TAG = "HiosHelper";
    public static final String SCHEME = "dataability://";
    private static final String ACTIVITY_MARK = "{act}";
    private static final String CONDITION = "condition";
    private static final String CONDITION_LOGIN = "login";

    private static String adWebPageAction;
    private static String webPageAction;

    private HiosHelper() {
    }

    /**
     * @param adPageAction the action of the screen that shows ad links (http links given to
     *                     {@link #resolveAd})
     * @param pageAction   the action of the plain web page screen
     */
    public static void config(String adPageAction, String pageAction) {
        adWebPageAction = adPageAction;
        webPageAction = pageAction;
    }

    /**
     * Opens url from activity; caller is the object that asked (an activity, fragment or view).
     */
    public static void resolveAd(Activity activity, Object caller, String url) {
        resolve(activity, url, TextUtils.isEmpty(adWebPageAction) ? webPageAction : adWebPageAction);
    }

    /**
     * Opens url, using webAction for http(s) links. Returns false when nothing could be started.
     */
    public static boolean resolve(final Activity activity, String url, String webAction) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        final String link = url.trim();
        if (link.startsWith(SCHEME)) {
            final Intent intent = parse(activity, link);
            if (intent == null) {
                return false;
            }
            if (intent.getBooleanExtra(CONDITION_LOGIN + "_required", false)) {
                intent.removeExtra(CONDITION_LOGIN + "_required");
                SlbLoginUtil.get().loginTowhere(activity, () -> start(activity, intent));
                return true;
            }
            return start(activity, intent);
        }
        if (link.startsWith("http://") || link.startsWith("https://")) {
            if (TextUtils.isEmpty(webAction)) {
                return start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
            Intent intent = new Intent(webAction);
            intent.setPackage(activity.getPackageName());
            intent.putExtra("url", link);
            return start(activity, intent);
        }
        return start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * The intent a dataability link stands for, or null when the link names no target.
     */
    public static Intent parse(Activity activity, String link) {
        String rest = link.substring(SCHEME.length());
        String query = null;
        int q = rest.indexOf('?');
        if (q >= 0) {
            query = rest.substring(q + 1);
            rest = rest.substring(0, q);
        }
        String action = rest.replace(ACTIVITY_MARK, "").trim();
        if (action.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(action);
        intent.setPackage(activity.getPackageName());
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq >= 0 ? pair.substring(0, eq) : pair);
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                if (CONDITION.equals(key) && CONDITION_LOGIN.equals(value)) {
                    intent.putExtra(CONDITION_LOGIN + "_required", true);
                    continue;
                }
                putTyped(intent, key, value);
            }
        }
        return intent;
    }

    private static void putTyped(Intent intent, String key, String raw) {
        try {
            if (raw.startsWith("{i}")) {
                intent.putExtra(key, Integer.parseInt(decode(raw.substring(3)).trim()));
            } else if (raw.startsWith("{l}")) {
                intent.putExtra(key, Long.parseLong(decode(raw.substring(3)).trim()));
            } else if (raw.startsWith("{b}")) {
                intent.putExtra(key, Boolean.parseBoolean(decode(raw.substring(3)).trim()));
            } else if (raw.startsWith("{d}")) {
                intent.putExtra(key, Double.parseDouble(decode(raw.substring(3)).trim()));
            } else if (raw.startsWith("{f}")) {
                intent.putExtra(key, Float.parseFloat(decode(raw.substring(3)).trim()));
            } else if (raw.startsWith("{s}")) {
                intent.putExtra(key, decode(raw.substring(3)));
            } else {
                intent.putExtra(key, decode(raw));
            }
        } catch (NumberFormatException e) {
            // A malformed number is passed on as text rather than dropped.
            intent.putExtra(key, decode(raw.substring(3)));
        }
    }

    private static String decode(String s) {
        try {
            // Only escaped text is decoded; a plain "+" or "%" that is not an escape stays as it is.
            return s.indexOf('%') >= 0 ? URLDecoder.decode(s, "UTF-8") : s;
        } catch (Exception e) {
            return s;
        }
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "no screen for " + intent, e);
            return false;
        }
    }
}
