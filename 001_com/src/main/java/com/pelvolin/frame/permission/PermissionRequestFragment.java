package com.pelvolin.frame.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A fragment without view that PermissionHelper adds to the asking activity: it asks the system
 * for the permissions and hands the user's answer to the callback, then removes itself.
 */
public class PermissionRequestFragment extends Fragment {

    static final String TAG = "com.pelvolin.frame.permission.request";

    private static final int REQUEST_CODE = 0x7e1;

    private String[]           permissions;
    private List<String>       alreadyGranted;
    private PermissionCallback callback;

    static PermissionRequestFragment newInstance(List<String> alreadyGranted, String[] permissions, PermissionCallback callback) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.alreadyGranted = alreadyGranted;
        fragment.permissions = permissions;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null || callback == null) {
            // Re-created by the system after the process was restored: the request is gone.
            remove();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        PermissionCallback cb = callback;
        callback = null;
        if (cb == null) {
            remove();
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        if (perms.length == 0) {
            // The request was interrupted: nothing was granted.
            denied.addAll(Arrays.asList(permissions));
        }
        for (int i = 0; i < perms.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[i]);
            } else {
                denied.add(perms[i]);
                // Refused without the system offering to explain again: it will not ask again.
                never |= getActivity() != null && !shouldShowRequestPermissionRationale(perms[i]);
            }
        }
        remove();
        PermissionHelper.dispatch(cb, alreadyGranted, granted, denied, never);
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
