/*
 * Gathers permission checkers for one activity and turns their missing permissions into one
 * runtime request. The add methods append checkers to a shared builder;
 * askForNotGrantedPermissions then builds the list of every checker added so far, collects the
 * names of those reporting a missing permission, and either requests them under
 * PERMISSION_REQUEST_ID or tells the callback the user declined.
 */
package com.obsatro.online.sdk.common.permission;

import android.app.Activity;
import android.os.Handler;

import com.google.common.collect.ImmutableList;
import androidx.core.app.ActivityCompat;
import com.obsatro.online.sdk.common.internal.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppPermissionHandler implements PermissionHandler {

    public ImmutableList.Builder<AndroidPermissionChecker> checkersBuilder;
    public final Activity activity;

    /**
     * Request code handed to requestPermissions, which Android returns to the activity along with
     * the results.
     */
    public static int PERMISSION_REQUEST_ID = 21;

    public static final int DELAY_TO_COLLECT_PERMISSIONS_TO_ASK_MILLIS = 100;

    public AppPermissionHandler(Activity activity) {
        checkersBuilder = ImmutableList.builder();
        this.activity = activity;
    }

    public AndroidPermissionChecker addLocationChecker() {
        AndroidPermissionChecker permissionChecker = AndroidPermissionChecker.createLocationChecker(activity);
        checkersBuilder.add(permissionChecker);
        return permissionChecker;
    }

    public AndroidPermissionChecker addWriteSDCardCheck() {
        AndroidPermissionChecker permissionChecker = new AndroidPermissionChecker.WriteSdCardChecker(activity);
        getAndroidPermissionCheckersBuilder().add(permissionChecker);
        return permissionChecker;
    }

    @Override
    public void askForNotGrantedPermissions() {
        // The 100 ms delay on the calling thread's Looper lets checkers added right after this
        // call join the request; with no callback, a skipped request is not reported.
        new Handler().postDelayed(() -> askForNotGrantedPermissions(null), DELAY_TO_COLLECT_PERMISSIONS_TO_ASK_MILLIS);
    }

    @Override
    public void askForNotGrantedPermissions(PermissionCallback callback) {

        List<String> permissionsToAsk = new ArrayList<>();
        // build() takes a fresh snapshot each call, so checkers accumulate across calls, and names
        // repeated by several checkers are asked twice.
        for (AndroidPermissionChecker checker : checkersBuilder.build()) {
            if (checker.ifNotAllPermissionGranted()) {
                List<String> notGrantedPermissions = checker.getNotGrantedPermission();
                Logger.TREE.debug("Permission to ask: " + notGrantedPermissions);
                permissionsToAsk.addAll(notGrantedPermissions);
            }
        }
        final int size = permissionsToAsk.size();
        if (size == 0) {
            // Nothing missing means no request and no callback.
            return;
        }
        Logger.TREE.debug("PERMISSION_REQUEST_ID " + PERMISSION_REQUEST_ID);
        // The request is made only if at least one permission has no rationale to show
        boolean dontAskFurther = true;
        for (String permission : permissionsToAsk) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                dontAskFurther = false;
                break;
            }
        }

        // When every name has a rationale to show, no request is made and the callback, if any,
        // hears of the refusal.
        if (dontAskFurther) {
            if (callback != null) {
                callback.onPermissionNotGrantedByUser();
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissionsToAsk.toArray(new String[size]), PERMISSION_REQUEST_ID);
        }
    }

    public ImmutableList.Builder<AndroidPermissionChecker> getAndroidPermissionCheckersBuilder() {
        return checkersBuilder;
    }
}
