package com.obsatro.online.sdk.map;

import android.view.ViewGroup;
import com.obsatro.online.sdk.map.ui.arrowbuttons.PanningControlsView;
import com.obsatro.online.sdk.map.ui.compass.CompassView;
import com.obsatro.online.sdk.map.ui.copyrights.CopyrightsView;
import com.obsatro.online.sdk.map.ui.currentlocation.CurrentLocationView;
import com.obsatro.online.sdk.map.ui.logo.LogoView;
import com.obsatro.online.sdk.map.ui.zoom.ZoomingControlsView;

/**
 * The UI components shown over the map.
 */
public interface UiComponentsLayer {
    CurrentLocationView getCurrentLocationView();

    LogoView getLogoView();

    CompassView getCompassView();

    CopyrightsView getCopyrightsView();

    ZoomingControlsView getZoomingControlsView();

    PanningControlsView getPanningControlsView();

    /**
     * A plain ViewGroup that the marker balloon views live in.
     */
    ViewGroup getMarkerBalloonsLayerView();
}
