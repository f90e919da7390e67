package com.obsatro.online.sdk.common.internal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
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

    /**
     * True when fine location is granted. Otherwise the permission is asked for through
     * permissionLauncher and false is returned; with no activity, false and nothing asked.
     */
    public static boolean checkLocationPermission(Activity activity, ActivityResultLauncher<String> permissionLauncher,
                                                  ActivityResultLauncher<Intent> settingsLauncher) {
        if (activity == null) {
            return false;
        }
        if (hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return true;
        }
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        return false;
    }
}
