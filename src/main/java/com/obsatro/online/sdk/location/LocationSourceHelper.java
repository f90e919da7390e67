package com.obsatro.online.sdk.location;

import android.location.Location;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Logger4;

import java.util.concurrent.TimeUnit;

/**
 * Provides helper functionality to check if {@link Location} is better than some other location.
 */
@Keep
class LocationSourceHelper {

    private static final long TWO_MINUTES = TimeUnit.MINUTES.toMillis(2);

    public LocationSourceHelper() { }

    /** Determines whether one Location reading is better than the current Location fix. */
    @Keep
    public boolean isBetterLocation(Location location, Location currentBestLocation) {
        String message = "isBetterLocation(location = " + location + ", currentBestLocation = " +
                currentBestLocation + ")";

        Logger4.LogTree.v(message);
        // A null location is accepted only here; once a current fix exists, location must be
        // non-null.
        if (currentBestLocation == null) {
            // A new location is always better than no location
            Logger4.LogTree.v("No previous location found");
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            Logger4.LogTree.v("Current location is significantly newer");
            return true;
        // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            Logger4.LogTree.v("Current location is significantly older");
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 100;

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate) {
            // A newer fix up to 100 m less accurate is still accepted. Example: a delta of 150 m
            // rejects it and a delta of 80 m accepts it. A fix with the same time and accuracy
            // returns false.
            return true;
        }
        return false;
    }
}
