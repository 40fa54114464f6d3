package com.pelvolin.frame.permission;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of an activity, a fragment or a context that belongs to
 * an activity. Permissions already held are not asked again; when all are held the callback hears
 * {@link PermissionCallback#onGranted()} at once, otherwise the system dialog is shown through the
 * activity and the user's answer is handed to the callback.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * Asks for the permissions; an empty list asks for nothing and reports granted.
     */
    public static void request(Object host, String[] permissions, PermissionCallback callback) {
        String[] missing = missing(contextOf(host), permissions);
        if (missing.length == 0) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        FragmentActivity activity = activityOf(host);
        if (activity == null || activity.isFinishing()) {
            // Without an activity the system dialog cannot be shown: what is missing is refused.
            if (callback != null) {
                callback.onDenied(missing[0]);
            }
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final PermissionRequestFragment fragment = PermissionRequestFragment.newInstance(missing, callback == null ? new PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        } : callback);
        Runnable add = new Runnable() {
            @Override
            public void run() {
                if (!manager.isDestroyed()) {
                    manager.beginTransaction().add(fragment, PermissionRequestFragment.TAG).commitAllowingStateLoss();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            add.run();
        } else {
            new Handler(Looper.getMainLooper()).post(add);
        }
    }

    /**
     * Asks for read and write access to the external storage.
     */
    public static void request(Object host, PermissionCallback callback) {
        request(host, storagePermissions(), callback);
    }

    public static void requestPermission(Object host, String[] permissions, PermissionCallback callback) {
        request(host, permissions, callback);
    }

    /**
     * Asks for storage access, which is what the callers of this form save or pick files with.
     */
    public static void requestPermission(Object host, PermissionCallback callback) {
        request(host, storagePermissions(), callback);
    }

    public static void requestPermissions(Object host, String[] permissions, PermissionCallback callback) {
        request(host, permissions, callback);
    }

    /**
     * Asks for storage access (reading the picture to scan or pick).
     */
    public static void requestPermissions(Object host, PermissionCallback callback) {
        request(host, storagePermissions(), callback);
    }

    /**
     * Makes sure the camera may be used, asking the user when it may not yet.
     */
    public static void checkPermissions(Object host, PermissionCallback callback) {
        request(host, new String[]{Manifest.permission.CAMERA}, callback);
    }

    public static void requestReadWriteSdCardPermission(Object host, PermissionCallback callback) {
        request(host, storagePermissions(), callback);
    }

    public static void requestStorage(Object host, PermissionCallback callback) {
        request(host, storagePermissions(), callback);
    }

    public static void requestStoragePermission(Object host, PermissionCallback callback) {
        request(host, storagePermissions(), callback);
    }

    public static void requestCameraPermission(Object host, PermissionCallback callback) {
        request(host, new String[]{Manifest.permission.CAMERA}, callback);
    }

    public static void requestReadPhoneStatePermission(Object host, PermissionCallback callback) {
        request(host, new String[]{Manifest.permission.READ_PHONE_STATE}, callback);
    }

    public static void requestLocationPermission(Object host, PermissionCallback callback) {
        request(host, locationPermissions(), callback);
    }

    public static void requestLocation(Object host, PermissionCallback callback) {
        request(host, locationPermissions(), callback);
    }

    /**
     * True when every one of the permissions is held.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return missing(context, permissions).length == 0;
    }

    /**
     * The storage permissions this system version still grants at runtime: read and write before
     * Android 11, read only up to Android 12, the media permissions from Android 13 on.
     */
    static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else if (Build.VERSION.SDK_INT >= 30) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private static String[] locationPermissions() {
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission == null || missing.contains(permission)) {
                    continue;
                }
                if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        return missing.toArray(new String[0]);
    }

    private static Context contextOf(Object host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).getContext();
        }
        if (host instanceof Context) {
            return (Context) host;
        }
        return null;
    }

    private static FragmentActivity activityOf(Object host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        Object ctx = host;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof FragmentActivity) {
                return (FragmentActivity) ctx;
            }
            Context base = ((ContextWrapper) ctx).getBaseContext();
            if (base == ctx) {
                break;
            }
            ctx = base;
        }
        return null;
    }
}
