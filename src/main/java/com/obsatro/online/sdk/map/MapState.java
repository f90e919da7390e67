/*
 * Holds one map's display state: markers, overlays, routes, gestures, chevrons, traffic selection,
 * tracking position, GPS indicator and the location flag. MapStateDao_Impl stores it as one
 * map_state row and looks it up by nativeMapHandle.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.driving.ChevronScreenPosition;
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration;

import java.util.ArrayList;

@Keep
@SuppressWarnings("WeakerAccess")
class MapState {

    /**
     * The default 0 is turned into NULL by the nullif in the insert query; reads fill it from the
     * row.
     */
    private int id;
    public ArrayList<Marker> markers = new ArrayList<>();
    public ArrayList<Overlay> overlays = new ArrayList<>();
    public ArrayList<Route> routes = new ArrayList<>();
    public GesturesConfiguration gesturesConfiguration;
    public ArrayList<Chevron> chevrons = new ArrayList<>();
    public TrafficSelectedState trafficSelectedState;
    public ChevronScreenPosition trackingPosition;
    public String gpsIndicator;
    public String gpsIndicatorType;
    public boolean myLocationEnabled;
    public long nativeMapHandle;

    public MapState() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
