package com.obsatro.online.sdk.location;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * SDK level implementation of Google Api availability checker.
 */
@Deprecated
@Keep
class GoogleApiAvailabilityChecker {

    @Keep
    public GoogleApiAvailabilityChecker() { }

    /**
     * Checks if Google Play Services is available or not.
     *
     * @param context application context
     * @return true, if services are available, false otherwise.
     */
    @Keep
    public boolean isGooglePlayServicesAvailable(Context context) {
        // Every non-zero code yields false. The reason for unavailability is not reported to the
        // caller.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // 0 means the services are available
        return resultCode == 0;
    }

}
