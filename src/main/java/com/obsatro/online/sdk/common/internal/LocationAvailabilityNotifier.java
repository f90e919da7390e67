/*
 * Delivers one stored LocationAvailability value to a LocationCallback held by a ListenerHolder,
 * and does nothing when delivery fails.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier<Object> {
    public final LocationAvailability availability;

    @Override
    public void onNotifyListenerFailed() {
    }

    public LocationAvailabilityNotifier(LocationAvailability availability) {
        this.availability = availability;
    }

    /**
     * The held listener is cast to LocationCallback, so any other listener type fails with
     * ClassCastException.
     */
    @Override
    public void notifyListener(Object obj) {
        ((LocationCallback) obj).onLocationAvailability(this.availability);
    }
}
