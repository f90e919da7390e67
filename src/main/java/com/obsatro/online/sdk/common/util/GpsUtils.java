package com.obsatro.online.sdk.common.util;

import android.content.Context;
import android.location.LocationManager;

import com.obsatro.online.sdk.common.permission.AndroidPermissionChecker;

public final class GpsUtils {

    /**
     * Checks if GPS is on
     */
    public static boolean isGpsOn(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network location does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Checks if all permissions for GPS are granted
     */
    public static boolean areGpsPermissionsGranted(Context context) {
        // Negated because the checker reports true when some location permission is missing.
        return !AndroidPermissionChecker.createLocationChecker(context).ifNotAllPermissionGranted();
    }

    /**
     * Checks if GPS can be used (is on and has all permissions)
     */
    public static boolean canUseGps(Context context) {
        // Permissions are checked only when GPS is on.
        return isGpsOn(context) && areGpsPermissionsGranted(context);
    }
}
