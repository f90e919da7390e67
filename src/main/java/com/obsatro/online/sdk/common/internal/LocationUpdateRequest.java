package com.obsatro.online.sdk.common.internal;

/**
 * Settings of a location update request, as {@link LocationRequestCreator} reads them from a
 * parcel.
 */
public final class LocationUpdateRequest {
    public final boolean gotUpdateValues;
    public final long intervalFastest;
    public final float smallestDisplacement;
    public final long expireAt;
    public final int cookie;

    public LocationUpdateRequest(boolean gotUpdateValues, long intervalFastest, float smallestDisplacement, long expireAt, int cookie) {
        this.gotUpdateValues = gotUpdateValues;
        this.intervalFastest = intervalFastest;
        this.smallestDisplacement = smallestDisplacement;
        this.expireAt = expireAt;
        this.cookie = cookie;
    }
}
