package com.obsatro.online.sdk.common.permission;

/**
 * Asks the user for the permissions that its checkers miss.
 */
public interface PermissionHandler {

    /**
     * Told when the user has turned the permissions down for good.
     */
    interface PermissionCallback {
        void onPermissionNotGrantedByUser();
    }

    void askForNotGrantedPermissions();

    void askForNotGrantedPermissions(PermissionCallback callback);
}
