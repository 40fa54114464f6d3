// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves; written from the app's calls.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that runs one request: the system permission dialog for the runtime
 * permissions, then the settings screen for a special one, then the callback.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_RUNTIME = 0x5A01;
    private static final int REQUEST_SETTINGS = 0x5A02;

    private List<String> requested = new ArrayList<>();
    private OnPermissionCallback callback;
    private boolean started;

    static void launch(Activity activity, List<String> requested, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.requested = requested;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            return;
        }
        started = true;
        List<String> missing = new ArrayList<>();
        for (String name : XXPermissions.runtimeNames(requested)) {
            if (!XXPermissions.isRuntimeGranted(getActivity(), name)) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), REQUEST_RUNTIME);
        } else {
            askSettingsOrFinish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) {
            askSettingsOrFinish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS) {
            finish();
        }
    }

    private void askSettingsOrFinish() {
        Intent intent = XXPermissions.settingsIntent(getActivity(), requested);
        if (intent != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SETTINGS);
        } else {
            finish();
        }
    }

    private void finish() {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String name : requested) {
            if (XXPermissions.isGranted(activity, name)) {
                granted.add(name);
            } else {
                denied.add(name);
                if (activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED
                        && !activity.shouldShowRequestPermissionRationale(name)) {
                    never = true;
                }
            }
        }
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }
}
