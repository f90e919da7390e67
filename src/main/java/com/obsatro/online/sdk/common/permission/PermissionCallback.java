package com.obsatro.online.sdk.common.permission;

/**
 * Told when the user has turned the permissions down for good.
 */
public interface PermissionCallback {
    void onPermissionNotGrantedByUser();
}
