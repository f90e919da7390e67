/*
 * Shows a balloon for a selected map marker and clears it on deselection. On selection, the event
 * is logged. If the marker allows a balloon, that balloon goes to showBalloon, which empties
 * balloonContainer, lets the host's BalloonViewAdapter create and bind a view there, and stores
 * the adapter's balloon view on the MarkerManager. Because the container is emptied first, it
 * never keeps views from an earlier balloon.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.ViewGroup;

import com.obsatro.online.sdk.common.func.FuncUtils;
import android.view.View;

import com.obsatro.online.sdk.map.BalloonViewAdapter;
import com.obsatro.online.sdk.map.Marker;
import com.obsatro.online.sdk.map.MarkerBalloon;
import com.obsatro.online.sdk.map.MarkerManager;
import com.obsatro.online.sdk.map.OnMarkerSelectedListener;

public final class MarkerBalloonListener implements OnMarkerSelectedListener {
    /**
     * Supplies the balloon adapter and receives the resulting balloon view.
     */
    public MarkerManager balloonHost;
    /**
     * Layer that balloon views are created in; it is emptied before each new balloon and on
     * deselection.
     */
    public ViewGroup balloonContainer;

    public MarkerBalloonListener(ViewGroup balloonContainer, MarkerManager balloonHost) {
        this.balloonContainer = balloonContainer;
        this.balloonHost = balloonHost;
    }

    @Override
    public final void onMarkerSelected(Marker marker) {
        String message = "onMarkerSelected(marker = " + marker + ")";
        Object[] args = new Object[0];
        Logger4.Delegate sink = Logger4.LOG;
        sink.v(message, args);
        sink.v("onCreateMarkerBalloon(marker = " + marker + ")");
        // Markers whose canShowBalloon is false are only logged.
        if (marker.canShowBalloon()) {
            sink.v("Marker balloon can be shown");
            FuncUtils.apply(marker.getMarkerBalloon(), balloon -> showBalloon(marker, balloon));
        }
    }

    @Override
    public final void onMarkerDeselected(Marker marker) {
        String message = "onMarkerDeselected(marker = " + marker + ")";
        Object[] args = new Object[0];
        Logger4.LOG.v(message, args);
        // Deselection empties the whole container, not just this marker's view.
        FuncUtils.apply(marker.getMarkerBalloon(), balloon -> balloonContainer.removeAllViews());
    }

    /**
     * The balloon adapter inflates the balloon into the balloons layer and binds it; the host then
     * places that view over the marker on each frame.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showBalloon(Marker marker, MarkerBalloon balloon) {
        final BalloonViewAdapter adapter = balloonHost.balloonViewAdapter;
        balloonContainer.removeAllViews();
        final View view = adapter.onCreateView(balloonContainer, marker, balloon);
        adapter.onBindView(view, marker, balloon);
        balloonHost.balloonView = adapter.getBalloonView();
    }
}
