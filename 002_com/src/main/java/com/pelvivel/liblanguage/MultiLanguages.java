package com.pelvivel.liblanguage;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's language. By default the app follows the system language; a language chosen with
 * {@link #setAppLanguage} is stored and applied to the application and every activity (through
 * {@link #attach} in attachBaseContext and {@link #updateAppLanguage} for views that reset it).
 */
public final class MultiLanguages {

    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private static Application sApplication;
    private static OnLanguageListener sListener;
    private static Locale sSystemLocale;

    private MultiLanguages() {
    }

    /**
     * Call once from the application: remembers the system language, applies the chosen one and
     * keeps new activities in it.
     */
    public static void init(Application application) {
        if (sApplication != null) {
            return;
        }
        sApplication = application;
        sSystemLocale = localeOf(Resources.getSystem().getConfiguration());
        updateAppLanguage(application);
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale newSystem = localeOf(Resources.getSystem().getConfiguration());
                Locale old = sSystemLocale;
                if (newSystem != null && !newSystem.equals(old)) {
                    sSystemLocale = newSystem;
                    if (sListener != null) {
                        sListener.onSystemLocaleChange(old, newSystem);
                    }
                    if (isSystemLanguage()) {
                        updateAppLanguage(sApplication);
                    }
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                updateAppLanguage(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void setOnLanguageListener(OnLanguageListener listener) {
        sListener = listener;
    }

    /**
     * True while no language has been chosen, so the app follows the system.
     */
    public static boolean isSystemLanguage() {
        return sApplication == null || TextUtils.isEmpty(prefs(sApplication).getString(KEY_LANGUAGE, null));
    }

    /**
     * The language the app shows.
     */
    public static Locale getAppLanguage() {
        if (isSystemLanguage()) {
            return sSystemLocale != null ? sSystemLocale : Locale.getDefault();
        }
        SharedPreferences p = prefs(sApplication);
        return new Locale(p.getString(KEY_LANGUAGE, ""), p.getString(KEY_COUNTRY, ""));
    }

    /**
     * Chooses a language for the app and applies it to the application; open activities show it
     * once recreated. Returns true when the language changed.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale old = getAppLanguage();
        prefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        updateAppLanguage(context.getApplicationContext());
        boolean changed = !locale.equals(old);
        if (changed && sListener != null) {
            sListener.onAppLocaleChange(old, locale);
        }
        return changed;
    }

    /**
     * A context whose resources use the app's language; for attachBaseContext.
     */
    public static Context attach(Context context) {
        if (context == null || sApplication == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        setLocale(config, getAppLanguage());
        return context.createConfigurationContext(config);
    }

    /**
     * Puts the app's language into the resources of context (an activity, the application or a
     * view's context), for example after a WebView has reset it.
     */
    @SuppressWarnings("deprecation")
    public static void updateAppLanguage(Context context) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = getAppLanguage();
        if (locale.equals(localeOf(config))) {
            return;
        }
        setLocale(config, locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static void setLocale(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        } else {
            config.setLocale(locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static Locale localeOf(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().isEmpty() ? Locale.getDefault() : config.getLocales().get(0);
        }
        return config.locale;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
