package com.obsatro.online.sdk.common.internal;

import android.content.Context;

/**
 * The context that the current-location button's dialogs take their texts from and open the
 * location settings with.
 */
public final class LocationPermissionHost {
    public final Context context;

    public LocationPermissionHost(Context context) {
        this.context = context;
    }
}
