package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Tells whether another app (a map app ...) is installed on the device.
 */
public class PackageChecker {

    private static volatile PackageChecker instance;

    private PackageChecker() {
    }

    public static PackageChecker getInstance() {
        if (instance == null) {
            synchronized (PackageChecker.class) {
                if (instance == null) {
                    instance = new PackageChecker();
                }
            }
        }
        return instance;
    }

    /**
     * True when the app with the given package name is installed.
     */
    public boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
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
