package permission;

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A runtime-permission request in one chain: {@code PermissionRequest.with(activity)
 * .permission(...).request((granted, allGranted) -> ...)}. The asking is done by
 * {@link PermissionHelper}: permissions already held are not asked again, the missing ones go
 * through the system dialog, and the callback hears the permissions that are held afterwards.
 */
public class PermissionRequest {

    /**
     * Hears the permissions held after the request; {@code allGranted} tells whether they are all
     * that was asked. When the user refused every one it is not called.
     */
    public interface Callback {
        void onResult(List<String> permissions, boolean allGranted);
    }

    private final Object       host;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequest(Object host) {
        this.host = host;
    }

    /**
     * Starts a request for an activity or a fragment (the system dialog is shown through it).
     */
    public static PermissionRequest with(Object host) {
        return new PermissionRequest(host);
    }

    public PermissionRequest permission(String... permissions) {
        if (permissions != null) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public void request(final Callback callback) {
        PermissionHelper.request(host, permissions.toArray(new String[0]), new PermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean allGranted) {
                if (callback != null) {
                    callback.onResult(granted, allGranted);
                }
            }
        });
    }
}
