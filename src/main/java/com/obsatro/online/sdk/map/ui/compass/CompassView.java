/*
 * Controls the map's compass, an ImageView that can be shown, hidden, rotated by an angle and
 * placed by margins, and reports clicks through the inherited callback.
 */
package com.obsatro.online.sdk.map.ui.compass;

import android.widget.ImageView;
import com.obsatro.online.sdk.map.ui.ClickableMapComponent;

/**
 * A UI component of the map.
 */
public interface CompassView extends ClickableMapComponent {
    ImageView getView();

    void hide();

    void rotate(float angle);

    void setMargins(int left, int top, int right, int bottom);

    void setOnMapComponentClickCallback(ClickableMapComponent.MapComponentClickCallback callback);

    void show();
}
