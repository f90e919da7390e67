package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.copyrights.CopyrightsViewAdapter;
import com.obsatro.online.sdk.map.model.MapLayersType;
import com.obsatro.online.sdk.map.model.MapModeType;
import com.obsatro.online.sdk.map.model.MapTilesType;
import com.obsatro.online.sdk.map.ui.arrowbuttons.PanningControlsView;
import com.obsatro.online.sdk.map.ui.compass.CompassView;
import com.obsatro.online.sdk.map.ui.copyrights.CopyrightsView;
import com.obsatro.online.sdk.map.ui.currentlocation.CurrentLocationView;
import com.obsatro.online.sdk.map.ui.logo.LogoView;
import com.obsatro.online.sdk.map.ui.zoom.ZoomingControlsView;

/**
 * The map's UI settings: camera position, style, tiles and layers, and the UI components.
 */
public interface UiSettings extends Persistable {
    PanningControlsView getPanningControlsView();

    CurrentLocationView getCurrentLocationView();

    ZoomingControlsView getZoomingControlsView();

    CompassView getCompassView();

    double getZoomLevel();

    void setCopyrightsViewAdapter(CopyrightsViewAdapter copyrightsViewAdapter);

    CameraPosition getCameraPosition();

    /**
     * Moves the camera onto a focus area over the given animation duration, whereas
     * setCameraPosition takes an exact camera position.
     */
    void centerOn(CameraFocusArea cameraFocusArea, AnimationDuration animationDuration);

    void setCameraPosition(CameraPosition cameraPosition);

    void loadDefaultStyle();

    void setStyleJson(String styleJson);

    void setStyleJson(String styleJson, LayerSetConfiguration configuration);

    void setStyleUrl(String styleUrl);

    void setStyleUrl(String styleUrl, LayerSetConfiguration configuration);

    CopyrightsView getCopyrightsView();

    CopyrightsViewAdapter getCopyrightsViewAdapter();

    boolean is2D();

    /**
     * Mode, tiles and layers each have a setter paired with the getter below.
     */
    void setMapModeType(MapModeType mapModeType);

    void setMapTilesType(MapTilesType mapTilesType);

    void setMapLayersType(MapLayersType mapLayersType);

    MapModeType getMapModeType();

    MapTilesType getMapTilesType();

    MapLayersType getMapLayersType();

    LogoView getLogoView();

    boolean isMyLocationEnabled();
}
