package com.obsatro.online.sdk.common.permission;

/**
 * Tells whether some permissions are still missing.
 */
public interface PermissionChecker {
    boolean ifNotAllPermissionGranted();
}
