// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.io.File;

/** Global switches and caches of the app's WebViews. */
public final class AgentWebConfig {
    public static final String AGENTWEB_CACHE_PATCH = "/agentweb-cache";
    static boolean DEBUG = false;

    private AgentWebConfig() {
    }

    /** Lets Chrome's remote debugging attach to the app's WebViews. */
    public static void debug() {
        DEBUG = true;
        WebView.setWebContentsDebuggingEnabled(true);
    }

    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + AGENTWEB_CACHE_PATCH;
    }

    /** Deletes the WebView disk caches, the web storage and the AgentWeb download folder. */
    public static void clearDiskCache(Context context) {
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (RuntimeException ignored) {
            // No WebView provider in this process yet.
        }
        deleteRecursively(new File(getCachePath(context)));
        deleteRecursively(new File(context.getCacheDir(), "WebView"));
        deleteRecursively(new File(context.getCacheDir(), "org.chromium.android_webview"));
        deleteRecursively(new File(AgentWebUtils.getAgentWebFilePath(context)));
    }

    public static void removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
