/*
 * Controls the marker of the user's position: whether it shows, a dimmed state with its own
 * inaccuracy-area colour, and position updates from an Android Location or from coordinates,
 * bearing, accuracy and time.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

/**
 * The indicator of the user's position on the map.
 */
public interface GpsIndicator extends Serializable {
    void show();

    void hide();

    boolean isDimmed();

    void setDimmed(boolean dimmed);

    boolean isVisible();

    void setDimmedInaccuracyAreaColor(int inactiveColor);

    void setInaccuracyAreaColor(int activeColor);

    void setLocation(Location location);

    void setLocation(LatLng coordinates, double bearing, double accuracy, long time);

    void setBearing(double bearing);
}
