package com.obsatro.online.sdk.common.permission;

/**
 * Asks the user for the permissions that its checkers miss.
 */
public interface PermissionHandler {
    void askForNotGrantedPermissions();

    void askForNotGrantedPermissions(PermissionCallback callback);
}
