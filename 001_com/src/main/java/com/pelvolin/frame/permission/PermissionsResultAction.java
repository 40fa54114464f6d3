package com.pelvolin.frame.permission;

/**
 * The callback the named requests of {@link PermissionHelper} (storage, camera, phone state,
 * location) report to; it is answered like any {@link PermissionCallback}.
 */
public abstract class PermissionsResultAction extends PermissionCallback {
}
