/*
 * Permission handler that forwards requests to AppPermissionHandler only when it was built with an
 * Activity; with any other Context it logs and does nothing.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;

import com.obsatro.online.sdk.common.permission.AppPermissionHandler;
import com.obsatro.online.sdk.common.permission.PermissionHandler;

public final class SafePermissionHandler implements PermissionHandler {
    public AppPermissionHandler appPermissionHandler;
    public boolean hasActivity;
    public Context context;

    public SafePermissionHandler(Context context) {
        this.context = context;
        // Decided once at construction. appPermissionHandler stays null without an Activity, which
        // is why every call checks hasActivity first.
        hasActivity = context instanceof Activity;
        if (hasActivity) {
            appPermissionHandler = new AppPermissionHandler((Activity) context);
        } else {
            Logger4.forest.d("PermissionHandler created without Activity!");
        }
    }

    @Override
    public void askForNotGrantedPermissions() {
        Logger4.forest.d("askForNotGrantedPermissions()");
        if (hasActivity) {
            appPermissionHandler.askForNotGrantedPermissions();
        } else {
            Logger4.forest.d("It was not possible to ask for permissions because permission handler was created without Activity.");
        }

    }

    @Override
    public void askForNotGrantedPermissions(PermissionHandler.PermissionCallback callback) {
        if (hasActivity) {
            appPermissionHandler.askForNotGrantedPermissions(callback);
        } else {
            Logger4.forest.d("It was not possible to ask for permissions because permission handler was created without Activity.");
        }
    }
}
