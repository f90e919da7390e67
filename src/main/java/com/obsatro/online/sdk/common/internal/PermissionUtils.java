package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Helper class for permissions
 */
public final class PermissionUtils {

    /**
     * Checks the permissions for passed context
     *
     * @param context     to check permissions for
     * @param permissions to check
     * @return {@code true} when permissions are granted or the context is {@code null}, {@code false} otherwise
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context skips all checks and reports true; an empty permission list also gives
        // true.
        if (context != null) {
            for (String permission : permissions) {
                // Stops at the first permission not granted.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
