// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves; written from the app's calls.
package com.hjq.permissions;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * XXPermissions.with(host).permission(...).request(callback): checks the permissions, asks the
 * user for the missing runtime ones through a headless fragment, opens the settings screen for
 * "all files access", then reports granted and denied ones to the callback.
 */
public final class XXPermissions {
    private final Activity activity;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(findActivity(context));
    }

    public static XXPermissions with(androidx.fragment.app.Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public static XXPermissions with(android.app.Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... names) {
        if (names != null) {
            permissions.addAll(Arrays.asList(names));
        }
        return this;
    }

    public XXPermissions permission(List<String> names) {
        if (names != null) {
            permissions.addAll(names);
        }
        return this;
    }

    /** Whether every given permission is granted now. */
    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!isGranted(context, name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * There is no check against the manifest in this stub, whereas XXPermissions in a debuggable
     * app checks that each requested permission is declared in the manifest and throws when one is
     * missing.
     */
    public void request(OnPermissionCallback callback) {
        if (activity == null || activity.isFinishing()) {
            throw new IllegalStateException("XXPermissions needs a live activity");
        }
        List<String> requested = new ArrayList<>(permissions);
        if (requested.isEmpty()) {
            throw new IllegalArgumentException("No permission to request");
        }
        if (isGranted(activity, requested.toArray(new String[0]))) {
            if (callback != null) {
                callback.onGranted(requested, true);
            }
            return;
        }
        PermissionFragment.launch(activity, requested, callback);
    }

    static boolean isGranted(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                if (sdk >= Build.VERSION_CODES.R) {
                    return Environment.isExternalStorageManager();
                }
                return isRuntimeGranted(context, Permission.READ_EXTERNAL_STORAGE)
                        && isRuntimeGranted(context, Permission.WRITE_EXTERNAL_STORAGE);
            case Permission.POST_NOTIFICATIONS:
                if (sdk < Build.VERSION_CODES.TIRAMISU) {
                    NotificationManager manager = context.getSystemService(NotificationManager.class);
                    return manager == null || manager.areNotificationsEnabled();
                }
                return isRuntimeGranted(context, permission);
            default:
                return isRuntimeGranted(context, permission);
        }
    }

    static boolean isRuntimeGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Runtime permissions to ask in the system dialog for the given (possibly special) ones. */
    static List<String> runtimeNames(List<String> requested) {
        List<String> names = new ArrayList<>();
        for (String permission : requested) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    names.add(Permission.READ_EXTERNAL_STORAGE);
                    names.add(Permission.WRITE_EXTERNAL_STORAGE);
                }
            } else if (Permission.POST_NOTIFICATIONS.equals(permission)
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                continue;
            } else {
                names.add(permission);
            }
        }
        return names;
    }

    /** Settings screen for a special permission that the system dialog cannot grant, or null. */
    static Intent settingsIntent(Context context, List<String> requested) {
        // Only all-files access and notification settings get a screen in this stub, whereas
        // XXPermissions also sends its other special permissions, such as drawing over other apps
        // or installing packages, to their own settings screens.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        if (requested.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !Environment.isExternalStorageManager()) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
        }
        if (requested.contains(Permission.POST_NOTIFICATIONS)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && !isGranted(context, Permission.POST_NOTIFICATIONS)) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
