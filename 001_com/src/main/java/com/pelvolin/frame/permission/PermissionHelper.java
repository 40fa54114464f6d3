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
import java.util.Arrays;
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
        Context context = contextOf(host);
        final List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission == null || granted.contains(permission) || missing.contains(permission)) {
                    continue;
                }
                if (context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    missing.add(permission);
                }
            }
        }
        if (callback == null) {
            callback = new PermissionCallback() {
            };
        }
        if (missing.isEmpty()) {
            dispatch(callback, granted, new ArrayList<String>(), new ArrayList<String>(), false);
            return;
        }
        FragmentActivity activity = activityOf(host);
        if (activity == null || activity.isFinishing()) {
            // Without an activity the system dialog cannot be shown: what is missing is refused.
            dispatch(callback, granted, new ArrayList<String>(), missing, false);
            return;
        }
        final FragmentManager manager = activity.getSupportFragmentManager();
        final PermissionRequestFragment fragment = PermissionRequestFragment.newInstance(granted, missing.toArray(new String[0]), callback);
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
     * Starts a request to be filled with {@link Builder#permission(String...)} and sent with
     * {@link Builder#request(PermissionCallback)}.
     */
    public static Builder with(Object host) {
        return new Builder(host);
    }

    /**
     * Hands the answer to the callback: the granted permissions (those held before included), then
     * the refused ones if there are any.
     */
    static void dispatch(PermissionCallback callback, List<String> alreadyGranted, List<String> granted, List<String> denied, boolean never) {
        List<String> allGranted = new ArrayList<>();
        if (alreadyGranted != null) {
            allGranted.addAll(alreadyGranted);
        }
        allGranted.addAll(granted);
        if (denied.isEmpty()) {
            callback.onGranted(allGranted, true);
            return;
        }
        if (!allGranted.isEmpty()) {
            callback.onGranted(allGranted, false);
        }
        callback.onDenied(denied, never);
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
        if (context == null) {
            return false;
        }
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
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

    /**
     * Collects the permissions of one request.
     */
    public static final class Builder {
        private final Object       host;
        private final List<String> permissions = new ArrayList<>();

        Builder(Object host) {
            this.host = host;
        }

        public Builder permission(String... permissions) {
            if (permissions != null) {
                this.permissions.addAll(Arrays.asList(permissions));
            }
            return this;
        }

        public void request(PermissionCallback callback) {
            PermissionHelper.request(host, permissions.toArray(new String[0]), callback);
        }
    }
}
