package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.LogTree;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.camera.application.CameraService;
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
 * All fields are public and mutable. equals and hashCode read them at call time, so an instance's
 * hash changes when any field is reassigned.
 */
@SuppressWarnings("WeakerAccess")
public final class UiSettingsImpl implements UiSettings {
    public MapViewController mapViewController;
    public UiComponentsLayer uiComponentsLayer;
    public UIMapSettings uiMapSettings;
    public CopyrightsViewAdapter copyrightsViewAdapter;
    /**
     * Read by isMyLocationEnabled and copied to and from MapState; no method in this class sets it
     * otherwise.
     */
    public boolean myLocationEnabled;

    public CameraService cameraService;

    public UiSettingsImpl(final MapViewController mapViewController, final CameraService cameraService) {
        this.mapViewController = mapViewController;
        this.cameraService = cameraService;
    }

    @Override
    public PanningControlsView getPanningControlsView() {
        return uiComponentsLayer.getPanningControlsView();
    }

    @Override
    public CurrentLocationView getCurrentLocationView() {
        return uiComponentsLayer.getCurrentLocationView();
    }

    @Override
    public ZoomingControlsView getZoomingControlsView() {
        return uiComponentsLayer.getZoomingControlsView();
    }

    @Override
    public CompassView getCompassView() {
        return uiComponentsLayer.getCompassView();
    }

    @Override
    public double getZoomLevel() {
        return mapViewController.getZoomLevel();
    }

    @Override
    public void setCopyrightsViewAdapter(final CopyrightsViewAdapter copyrightsViewAdapter) {
        this.copyrightsViewAdapter = copyrightsViewAdapter;
    }

    @Override
    public CameraPosition getCameraPosition() {
        // Index 0 becomes the LatLng's first argument and index 1 its second.
        final float[] focalPoint = mapViewController.getMapFocalPoint();
        final LatLng latLngFocalPoint = new LatLng(focalPoint[0], focalPoint[1]);
        final double zoomLevel = mapViewController.getZoomLevel();
        final double bearing = mapViewController.getBearing();
        final double pitch = mapViewController.getPitch();

        // Each call reads the controller again and builds a new CameraPosition from four separate
        // reads.
        CameraPosition cameraPosition = CameraPosition.builder()
                                          .focusPosition(latLngFocalPoint)
                                          .zoom(zoomLevel)
                                          .pitch(pitch)
                                          .bearing(bearing)
                                          .build();
        LogTree.ROOT.v("getCameraPosition() : " + cameraPosition);

        return cameraPosition;
    }

    @Override
    public void centerOn(final CameraFocusArea cameraFocusArea, final AnimationDuration animationDuration) {
        // The area overload forwards the animation duration, while setCameraPosition uses the
        // cameraService overload that takes none.
        cameraService.centerOn(cameraFocusArea, animationDuration);
    }

    @Override
    public void setCameraPosition(final CameraPosition cameraPosition) {
        cameraService.centerOn(cameraPosition);
    }

    @Override
    public void loadDefaultStyle() {
        uiMapSettings.loadDefaultStyle();
    }

    @Override
    public void setStyleJson(final String styleJson) {
        uiMapSettings.setStyleJson(styleJson);
    }

    @Override
    public void setStyleJson(final String styleJson, final LayerSetConfiguration configuration) {
        // The LayerSetConfiguration is passed through unchanged; the single-argument form leaves
        // that choice to uiMapSettings.
        uiMapSettings.setStyleJson(styleJson, configuration);
    }

    @Override
    public void setStyleUrl(final String styleUrl) {
        uiMapSettings.setStyleUrl(styleUrl);
    }

    @Override
    public void setStyleUrl(String styleUrl, LayerSetConfiguration configuration) {
        uiMapSettings.setStyleUrl(styleUrl, configuration);
    }

    @Override
    public CopyrightsView getCopyrightsView() {
        return uiComponentsLayer.getCopyrightsView();
    }

    @Override
    public CopyrightsViewAdapter getCopyrightsViewAdapter() {
        return copyrightsViewAdapter;
    }

    @Override
    public boolean is2D() {
        // Derived from the controller's perspective ratio, so it reflects the ratio even if it was
        // set outside this class.
        return getMapModeType() == MapModeType.MODE_2D;
    }

    @Override
    public void setMapModeType(final MapModeType mapModeType) {
        LogTree.ROOT.v("setMapModeType(mapModeType = " + mapModeType + ")");
        // 2D maps to a ratio of 0. Every other value, including 3D and null, maps to 1.
        final float pitchRatio = mapModeType == MapModeType.MODE_2D? 0 : 1;
        mapViewController.setPerspectiveRatio(pitchRatio);

    }

    @Override
    public void setMapTilesType(final MapTilesType mapTilesType) {
        LogTree.ROOT.v("setMapTilesType(mapTilesType = " + mapTilesType + ")");
        mapViewController.setMapTilesType(mapTilesType);
    }

    @Override
    public void setMapLayersType(final MapLayersType mapLayersType) {
        LogTree.ROOT.v("setMapLayersType(mapLayersType = " + mapLayersType + ")");
        mapViewController.setMapLayersType(mapLayersType);
    }

    @Override
    public MapModeType getMapModeType() {
        // Only a ratio of exactly 0.0 reads as 2D; any other value, such as 0.4, reads as 3D. A
        // mode set through setMapModeType therefore reads back unchanged.
        return  mapViewController.getPerspectiveRatio() == 0.0? MapModeType.MODE_2D : MapModeType.MODE_3D;
    }

    @Override
    public MapTilesType getMapTilesType() {
        return mapViewController.getMapTilesType();
    }

    @Override
    public MapLayersType getMapLayersType() {
        return mapViewController.getMapLayersType();
    }

    @Override
    public LogoView getLogoView() {
        return uiComponentsLayer.getLogoView();
    }

    @Override
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    @Override
    public void onViewStateSave(final MapState outState) {
        LogTree.ROOT.v("onViewStateSave()");

        // Only the my-location flag is written; camera, style and mode state are not saved here.
        outState.myLocationEnabled = myLocationEnabled;
    }

    @Override
    public void onViewStateRestored(final MapState savedInstanceState) {
        LogTree.ROOT.v("onViewStateRestored()");
        // Overwrites the flag with the saved value, so savedInstanceState must not be null.
        myLocationEnabled = savedInstanceState.myLocationEnabled;
    }

    @Override
    public String toString() {
        return "UiSettingsImpl{" +
                "mapViewController=" + mapViewController +
                ", uiComponentsLayer=" + uiComponentsLayer +
                ", uiMapSettings=" + uiMapSettings +
                ", copyrightsViewAdapter=" + copyrightsViewAdapter +
                ", myLocationEnabled=" + myLocationEnabled +
                ", cameraService=" + cameraService +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final UiSettingsImpl uiSettings = (UiSettingsImpl) o;
        // Compares the flag and all five object fields, treating two nulls as equal.
        return myLocationEnabled == uiSettings.myLocationEnabled &&
                (mapViewController != null ? mapViewController.equals(uiSettings.mapViewController) : uiSettings.mapViewController == null) &&
                (uiComponentsLayer != null ? uiComponentsLayer.equals(uiSettings.uiComponentsLayer) : uiSettings.uiComponentsLayer == null) &&
                (uiMapSettings != null ? uiMapSettings.equals(uiSettings.uiMapSettings) : uiSettings.uiMapSettings == null) &&
                (copyrightsViewAdapter != null ? copyrightsViewAdapter.equals(uiSettings.copyrightsViewAdapter) : uiSettings.copyrightsViewAdapter == null) &&
                (cameraService != null ? cameraService.equals(uiSettings.cameraService) : uiSettings.cameraService == null);
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the multiply-by-31 scheme, counting nulls as
        // 0 and the flag as 1 or 0, so equal instances hash alike.
        int result = mapViewController != null ? mapViewController.hashCode() : 0;
        result = 31 * result + (uiComponentsLayer != null ? uiComponentsLayer.hashCode() : 0);
        result = 31 * result + (uiMapSettings != null ? uiMapSettings.hashCode() : 0);
        result = 31 * result + (copyrightsViewAdapter != null ? copyrightsViewAdapter.hashCode() : 0);
        result = 31 * result + (myLocationEnabled ? 1 : 0);
        result = 31 * result + (cameraService != null ? cameraService.hashCode() : 0);
        return result;
    }
}
