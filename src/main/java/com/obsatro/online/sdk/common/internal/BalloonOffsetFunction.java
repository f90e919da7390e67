package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.map.Marker;
import com.obsatro.online.sdk.map.MarkerBalloon;

public final class BalloonOffsetFunction implements cv1 {
    public final com.obsatro.online.sdk.map.j map;
    public final Marker marker;

    /**
     * Maps any balloon to the balloon offset of the marker captured at construction.
     */
    @Override
    public final Object apply(Object obj) {
        MarkerBalloon balloon = (MarkerBalloon) obj;
        return this.map.i.getBalloonOffset(this.marker);
    }

    public BalloonOffsetFunction(com.obsatro.online.sdk.map.j map, Marker marker2) {
        this.map = map;
        this.marker = marker2;
    }
}
