package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Consumer1;
import com.obsatro.online.sdk.map.BaseGpsPositionIndicator;
import com.obsatro.online.sdk.map.TomtomMapImpl;

/**
 * The map's steps for its GPS position indicator. Kind 0: once the location source runs, a new
 * listener sends its updates to the indicator. Kind 1: the given listener leaves the location
 * source. Kind 2: a new indicator gets its icons and its native indicator on the map.
 */
public final class TomtomMapConsumer implements Consumer1<Object> {
    public final TomtomMapImpl map;
    public final int kind;

    public TomtomMapConsumer(TomtomMapImpl map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                if (map.gpsIndicatorCallbackHolder != null) {
                    map.locationSource.removeLocationUpdateListener(map.gpsIndicatorCallbackHolder);
                }
                map.gpsIndicatorCallbackHolder = new MapLocationListener(map);
                map.locationSource.addLocationUpdateListener(map.gpsIndicatorCallbackHolder);
                return;
            case 1:
                map.locationSource.removeLocationUpdateListener((MapLocationListener) value);
                return;
            default:
                final BaseGpsPositionIndicator indicator = (BaseGpsPositionIndicator) value;
                indicator.confIcons(map.context, map.mapViewController);
                indicator.createNative(map.mapViewController.getNativeObject());
        }
    }
}
