/*
 * Controls the map's current-location button, an ImageView that can be shown, hidden and placed by
 * margins. Two update methods feed it the user's position, either as pixel points with a
 * conversion factor and the map center, or as a Location with current x and y values. A
 * LocationStatusListener answers whether a location is available, and the adapter supplies a
 * Context.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.graphics.PointF;
import android.location.Location;
import android.widget.ImageView;
import com.obsatro.online.sdk.map.ui.ClickableMapComponent;

/**
 * A UI component of the map.
 */
public interface CurrentLocationView extends ClickableMapComponent {
    /**
     * Tells whether the user's location is available.
     */
    interface LocationStatusListener {
        boolean isAvailable();
    }

    ImageView getView();

    void hide();

    void show();

    void updateViewWithLocationInPixels(double conversionFactor, PointF userLocation, PointF mapCenter);

    void updateViewWithMapLocation(Location location, double currentX, double currentY);

    void setMargins(int left, int top, int right, int bottom);

    void setCurrentLocationViewAdapter(CurrentLocationViewAdapter adapter);

    void setLocationStatusListener(CurrentLocationView.LocationStatusListener locationStatusListener);

    void setOnMapComponentClickCallback(ClickableMapComponent.MapComponentClickCallback clickCallback);
}
