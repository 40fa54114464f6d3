// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves; written from the app's calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * @param permissions the permissions that were granted
     * @param all         whether every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions   the permissions that were denied
     * @param doNotAskAgain whether at least one was denied for good ("don't ask again")
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
