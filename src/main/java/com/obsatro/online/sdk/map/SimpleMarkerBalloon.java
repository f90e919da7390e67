package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

/**
 * Basic description of Markers text label.
 * Displays the simple marker balloon with the specified text on the map.
 */

@Keep
public class SimpleMarkerBalloon extends BaseMarkerBalloon {

    private static final long serialVersionUID = -3794201955202222698L;

    /**
     * Creates {@link SimpleMarkerBalloon} with the given parameters.
     * Shows the simple balloon with the specified text to the appropriate markers.
     *
     * @param marker text of label.
     */
    public SimpleMarkerBalloon(String marker) {
        // The key "text" must match the key TextBalloonViewAdapter reads through
        // getStringProperty("text").
        values.put("text", marker);
    }

    @Override
    public String toString() {
        return values.get("text");
    }
}
