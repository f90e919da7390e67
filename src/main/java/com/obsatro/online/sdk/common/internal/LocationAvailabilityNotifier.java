package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityNotifier implements c33.b {
    public final LocationAvailability availability;

    @Override
    public void b() {
    }

    public LocationAvailabilityNotifier(LocationAvailability availability) {
        this.availability = availability;
    }

    @Override
    public void a(Object obj) {
        ((z33) obj).onLocationAvailability(this.availability);
    }
}
