/*
 * A binder stub for the location status callback interface. Incoming transaction code 1 is
 * unmarshalled into a Status and a Location and handed to i(), while every other code is reported
 * as not handled.
 */
package com.obsatro.online.sdk.common.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusStub extends BaseBinder implements LocationStatusCallback {
    public LocationStatusStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback", 4);
    }

    @Override
    public final boolean M(int what, Parcel from, Parcel to, int flags) {
        // Returning false tells the binder layer this stub did not handle the code.
        if (what != 1) {
            return false;
        }
        // The parcel must hold the Status before the Location, since they are read in that order.
        i(
                ParcelHelper.readParcelable(from, Status.CREATOR),
                ParcelHelper.readParcelable(from, Location.CREATOR));
        return true;
    }
}
