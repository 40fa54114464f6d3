// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves; written from the app's calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * One share target. The stand-in shares through the system share sheet, aimed at the platform's own
 * app (its package) when that app is installed.
 */
public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String packageName;
    private final String label;

    protected Platform(String name, String packageName, String label) {
        this.name = name;
        this.packageName = packageName;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    /** The package of the platform's app, or null for a platform without one. */
    public String getPackageName() {
        return packageName;
    }

    /** The name shown to the user. */
    public String getLabel() {
        return label;
    }

    /** True when the platform's app is installed on the device. */
    public boolean isClientValid() {
        Context context = ShareSDK.getContext();
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
