/*
 * Maps a marker's balloon to its screen offset by asking the map's balloon view adapter about the
 * marker captured at construction; the balloon argument itself is not used.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Point;

import com.obsatro.online.sdk.common.functional.Function1;
import com.obsatro.online.sdk.map.Marker;
import com.obsatro.online.sdk.map.MarkerBalloon;
import com.obsatro.online.sdk.map.MarkerManager;

public final class BalloonOffsetFunction implements Function1<MarkerBalloon, Point> {
    public final MarkerManager map;
    public final Marker marker;

    @Override
    public final Point apply(MarkerBalloon balloon) {
        return this.map.balloonViewAdapter.getBalloonOffset(this.marker);
    }

    public BalloonOffsetFunction(MarkerManager map, Marker marker2) {
        this.map = map;
        this.marker = marker2;
    }
}
