/*
 * Checks a fixed list of Android runtime permissions against a context. The constructor copies the
 * names into an immutable list, and ifNotAllPermissionGranted queries ContextCompat for each; the
 * nested subclasses and factory methods only choose the names: fine plus coarse location, read
 * storage or write storage.
 */
package com.obsatro.online.sdk.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.common.collect.ImmutableList;
import androidx.core.content.ContextCompat;

import java.util.List;

public class AndroidPermissionChecker implements PermissionChecker {

    public ImmutableList<String> permissions;

    public final Context context;

    public AndroidPermissionChecker(Context context, List<String> permissions) {
        this.context = context;
        // The copy keeps later changes to the caller's list out, and Guava's copyOf throws
        // NullPointerException on a null name.
        this.permissions = ImmutableList.copyOf(permissions);
    }

    @Override
    public boolean ifNotAllPermissionGranted() {
        // Returns true at the first missing permission, so later names go unchecked; an empty list
        // gives false.
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public List<String> getNotGrantedPermission() {
        // Returns every name from construction, granted or not.
        return permissions;
    }

    public static class LocationChecker extends AndroidPermissionChecker {
        public LocationChecker(Context context) {
            super(context, ImmutableList.of("android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"));
        }
    }

    public static class ReadSdCardChecker extends AndroidPermissionChecker {
        public ReadSdCardChecker(Context context) {
            super(context, ImmutableList.of("android.permission.READ_EXTERNAL_STORAGE"));
        }
    }

    public static class WriteSdCardChecker extends AndroidPermissionChecker {
        public WriteSdCardChecker(Context context) {
            super(context, ImmutableList.of("android.permission.WRITE_EXTERNAL_STORAGE"));
        }
    }

    public static AndroidPermissionChecker createLocationChecker(Context context) {
        return new LocationChecker (context);
    }

    public static AndroidPermissionChecker createReadSdCardChecker(Context context) {
        return new ReadSdCardChecker (context);
    }
}
