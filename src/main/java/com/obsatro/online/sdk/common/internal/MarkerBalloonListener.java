package com.obsatro.online.sdk.common.internal;

import android.view.ViewGroup;

import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.map.MapLambdas;
import com.obsatro.online.sdk.map.Marker;
import com.obsatro.online.sdk.map.MarkerManager;
import com.obsatro.online.sdk.map.OnMarkerSelectedListener;

/**
 * Shows and removes marker balloons as markers are selected and deselected.
 */
public final class MarkerBalloonListener implements OnMarkerSelectedListener {
    public MarkerManager balloonHost;
    public ViewGroup balloonContainer;

    public MarkerBalloonListener(ViewGroup balloonContainer, MarkerManager balloonHost) {
        this.balloonContainer = balloonContainer;
        this.balloonHost = balloonHost;
    }

    @Override
    public final void onMarkerSelected(Marker marker) {
        String message = "onMarkerSelected(marker = " + marker + ")";
        Object[] args = new Object[0];
        AppLogger.Sink sink = AppLogger.sink;
        sink.v(message, args);
        sink.v("onCreateMarkerBalloon(marker = " + marker + ")");
        // A balloon is created only for markers that allow one; otherwise selection is only
        // logged.
        if (marker.canShowBalloon()) {
            sink.v("Marker balloon can be shown");
            FuncUtils.apply(marker.getMarkerBalloon(), new BalloonLambdas(this, marker, 3));
        }
    }

    @Override
    public final void onMarkerDeselected(Marker marker) {
        String message = "onMarkerDeselected(marker = " + marker + ")";
        Object[] args = new Object[0];
        AppLogger.sink.v(message, args);
        // Deselection skips the canShowBalloon check that selection makes.
        FuncUtils.apply(marker.getMarkerBalloon(), new MapLambdas(this, 8));
    }
}
