/*
 * Dialog button handler that sends the user to a system settings screen chosen by kind. Kind 0
 * opens the location source settings; any other kind opens this app's details page, identified by
 * the package name of the stored context.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final LocationPermissionHost host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                LocationPermissionHost locationHost = this.host;
                Context hostContext = this.context;
                // The host is only checked for null here; the activity is started from the stored
                // context.
                Objects.requireNonNull(locationHost);
                hostContext.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
            }
            default: {
                LocationPermissionHost locationHost = this.host;
                Context hostContext = this.context;
                Objects.requireNonNull(locationHost);
                Uri uri = Uri.fromParts("package", hostContext.getPackageName(), null);
                hostContext.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
                return;
            }
        }
    }

    /**
     * Arguments come in the order host, context, kind.
     */
    public SettingsClickListener(LocationPermissionHost locationPermissionHost, Context context, int i) {
        this.kind = i;
        this.host = locationPermissionHost;
        this.context = context;
    }

    public final int kind;
}
