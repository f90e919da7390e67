/*
 * Derives dimming and the drawn accuracy radius from the reported accuracy before passing the fix
 * to the base class. Both setLocation overloads end in the four-argument one, which dims the
 * indicator when accuracy is above 1000 and sends 0 for any accuracy outside 10 to 1000.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.location.LatLng;

/**
 * A default implementation of the displayed GPS position indicator,
 * dimmed when the GPS accuracy is too low.
 */
@Deprecated
@Keep
public class DefaultGpsPositionIndicator extends BaseGpsPositionIndicator {

    private static final double MIN_GPS_RADIUS_IN_METERS = 0.0d;
    private static final double MIN_GPS_ACCURACY_IN_METERS = 10.0d;
    private static final double MAX_GPS_ACCURACY_IN_METERS = 1000.0d;
    private static final long serialVersionUID = -2616722134416996034L;

    /** {@inheritDoc} */
    @Override
    public void setLocation(Location location) {
        setLocation(new LatLng(location), location.getBearing(), location.getAccuracy(), location.getTime());
    }

    /** {@inheritDoc} */
    @Override
    public void setLocation(LatLng coordinates, double bearing, double accuracy, long time) {
        boolean gpsNotAccurate = isGpsNotAccurate(accuracy);
        // Examples: 5 gives radius 0 and not dimmed; 50 stays 50 and not dimmed; 1500 gives radius
        // 0 and dimmed.
        double normalizeAccuracy = normGpsAccuracy(accuracy);
        super.setDimmed(gpsNotAccurate);
        // Calls super, because this.setLocation would re-enter this override. Dimming is applied
        // before the new location is sent.
        super.setLocation(coordinates, bearing, normalizeAccuracy, time);
    }

    private double normGpsAccuracy(final double accuracy) {
        double normalizedAccuracy = accuracy;

        if (!isGpsInsideRadius(accuracy))
            normalizedAccuracy = MIN_GPS_RADIUS_IN_METERS;

        return normalizedAccuracy;
    }

    private boolean isGpsInsideRadius(final double accuracy) {
        Logger4.LogTree.v("isGpsInsideRadius(%s)", accuracy);
        return accuracy >= MIN_GPS_ACCURACY_IN_METERS && accuracy <= MAX_GPS_ACCURACY_IN_METERS;
    }

    private boolean isGpsNotAccurate(final double accuracy) {
        Logger4.LogTree.v("isGpsNotAccurate(accuracy = " + accuracy + ")");
        return accuracy > MAX_GPS_ACCURACY_IN_METERS;
    }
}
