// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves; written from the app's calls.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: every activity's density becomes screen width / design width, so one dp of
 * the design takes the same share of the screen on every device. Font sizes follow the same
 * density, times the private font scale or the system font scale unless that is excluded.
 */
public final class AutoSize {
    private static boolean initialized;

    private AutoSize() {
    }

    /** Initialises once per process and adapts every activity from then on. */
    public static void initCompatMultiProcess(Context context) {
        if (initialized || context == null) {
            return;
        }
        Application application = (Application) context.getApplicationContext();
        AutoSizeConfig.getInstance().init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                autoConvertDensityOfGlobal(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                autoConvertDensityOfGlobal(activity);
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
        initialized = true;
    }

    /** Applies the design-width density to the activity and the application. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getDesignWidthInDp() <= 0 || !config.getUnitsManager().isSupportDP()) {
            applyFontScale(activity.getResources().getDisplayMetrics(), activity.getResources().getDisplayMetrics().density);
            return;
        }
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        float density = screen.widthPixels * 1.0f / config.getDesignWidthInDp();
        setDensity(screen, density);
        if (config.getApplication() != null) {
            setDensity(config.getApplication().getResources().getDisplayMetrics(), density);
        }
    }

    private static void setDensity(DisplayMetrics metrics, float density) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        applyFontScale(metrics, density);
    }

    private static void applyFontScale(DisplayMetrics metrics, float density) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float fontScale;
        if (config.getPrivateFontScale() > 0) {
            fontScale = config.getPrivateFontScale();
        } else if (config.isExcludeFontScale()) {
            fontScale = 1f;
        } else {
            float initDensity = config.getInitDensity() > 0 ? config.getInitDensity() : metrics.density;
            fontScale = config.getInitScaledDensity() > 0 ? config.getInitScaledDensity() / initDensity : 1f;
        }
        metrics.scaledDensity = density * fontScale;
    }
}
