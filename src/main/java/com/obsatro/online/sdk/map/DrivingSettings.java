/*
 * Adds and removes chevrons on the map and makes the camera track one of them, with bearing
 * smoothing and a chosen screen position for the chevron. Being Persistable, it joins the map's
 * state save and restore.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.driving.ChevronScreenPosition;
import java.util.List;

/**
 * Tracks a chevron on the map while driving.
 */
public interface DrivingSettings extends Persistable {
    Chevron addChevron(ChevronBuilder chevronBuilder);

    void removeChevron(Chevron chevron);

    void removeChevrons();

    void startTracking(Chevron chevron);

    void stopTracking();

    void disableMapBearingSmoothing();

    void enableMapBearingSmoothing(long value);

    List<Chevron> getChevrons();

    void setChevronScreenPosition(ChevronScreenPosition position);

    void centerChevronScreenPosition();

    boolean isTracking();
}
