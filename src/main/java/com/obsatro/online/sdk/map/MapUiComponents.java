package com.obsatro.online.sdk.map;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.copyrights.CopyrightsExtension;
import com.obsatro.online.sdk.map.ui.ClickableMapComponent;
import com.obsatro.online.sdk.map.ui.arrowbuttons.PanningControlsView;
import com.obsatro.online.sdk.map.ui.compass.CompassView;
import com.obsatro.online.sdk.map.ui.copyrights.CopyrightsView;
import com.obsatro.online.sdk.map.ui.currentlocation.CurrentLocationView;
import com.obsatro.online.sdk.map.ui.logo.LogoView;
import com.obsatro.online.sdk.map.ui.zoom.ZoomingControlsView;
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader;

public final class MapUiComponents implements TomtomMapCallback.OnCameraChangedListener, UiComponentsLayer {

    public ViewGroup markerBalloonsLayer;
    public CompassView compassView;
    public CurrentLocationView currentLocationView;
    public PanningControlsView panningControlsView;
    public ZoomingControlsView zoomingControlsView;
    public TextView copyrightsTextView;
    public LogoView logoView;
    public MapViewHolder logoCopyrightHelper;
    public MapView mapView;

    /**
     * Read by onCameraChanged and assigned from outside this class.
     */
    public TomtomMap map;
    public CopyrightsExtension copyrightsExtension;

    public MapUiComponents(MapView mapView) {
        this.mapView = mapView;
        Logger4.INSTANCE.v("initViews(view = " + mapView + ")", new Object[0]);
        compassView = (CompassView) mapView.findViewById(R.id.compass);
        currentLocationView = (CurrentLocationView) mapView.findViewById(R.id.centerOnCurrentLocation);
        panningControlsView = (PanningControlsView) mapView.findViewById(R.id.panningControls);
        zoomingControlsView = (ZoomingControlsView) mapView.findViewById(R.id.zoomingControls);
        markerBalloonsLayer = (ViewGroup) mapView.findViewById(R.id.marker_balloons_layer);
        copyrightsTextView = (TextView) this.mapView.findViewById(R.id.copyright_text_view);
        copyrightsTextView.setText(String.format(mapView.getContext().getString(R.string.copyright_default), Integer.valueOf(2021)));
        logoView = (LogoView) mapView.findViewById(R.id.logo_image_view);
        logoCopyrightHelper = new MapViewHolder(this.mapView.getContext(),
                (ImageView) logoView, copyrightsTextView);
        // The logo is hidden by setting its image alpha to 0 rather than by removing the view, so
        // it keeps its place in the layout.
        if (!ConfigFileLoader.INSTANCE.getDisplayConfig(logoCopyrightHelper.context).enableLogo()) {
            logoCopyrightHelper.logoView.setImageAlpha(0);
        }
    }

    @Override
    public CompassView getCompassView() {
        return compassView;
    }

    @Override
    public CurrentLocationView getCurrentLocationView() {
        return currentLocationView;
    }

    @Override
    public PanningControlsView getPanningControlsView() {
        return panningControlsView;
    }

    @Override
    public ZoomingControlsView getZoomingControlsView() {
        return zoomingControlsView;
    }

    @Override
    public CopyrightsView getCopyrightsView() {
        return (CopyrightsView) copyrightsTextView;
    }

    @Override
    public LogoView getLogoView() {
        return logoView;
    }

    @Override
    public ViewGroup getMarkerBalloonsLayerView() {
        return markerBalloonsLayer;
    }

    public static final class MyLocationStatusListener implements CurrentLocationView.LocationStatusListener {

        public TomtomMap map;

        public MyLocationStatusListener(TomtomMap map) {
            this.map = map;
        }

        @Override
        public boolean isAvailable() {
            // Location counts as available only when my-location is enabled and the map already
            // has a user location; a null location makes it unavailable even when the feature is
            // enabled.
            return map.isMyLocationEnabled()
                    && map.getUserLocation() != null;
        }
    }

    public static final class CenterOnLocationCallback implements ClickableMapComponent.MapComponentClickCallback {
        public TomtomMap map;

        public CenterOnLocationCallback(TomtomMap map) {
            this.map = map;
        }

        @Override
        public void onMapComponentClicked() {
            Logger4.INSTANCE.d("updateViewWithLocationInPixels", new Object[0]);
            map.centerOnMyLocation();
        }
    }

    public static final class ResetBearingCallback implements ClickableMapComponent.MapComponentClickCallback {
        public TomtomMap map;

        public ResetBearingCallback(TomtomMap map) {
            this.map = map;
        }

        @Override
        public void onMapComponentClicked() {
            // Only the bearing is set on the built position, so centering on it turns the map to
            // bearing 0; every other field takes whatever the builder leaves by default.
            CameraPosition currentPosition = CameraPosition.builder().bearing(0).build();
            map.centerOn(currentPosition);
        }
    }

    public static final class PanningClickListener implements PanningControlsView.ArrowButtonsClickListener {
        public final TomtomMap map;

        public PanningClickListener(TomtomMap map) {
            this.map = map;
        }

        @Override
        public void onArrowUp() {
            // Each arrow shifts along one axis with the same magnitude and the same third
            // argument: up and left pass positive values, down and right negative ones.
            map.moveMapBy(0, 200, 500);
        }

        @Override
        public void onArrowDown() {
            map.moveMapBy(0, -200, 500);
        }

        @Override
        public void onArrowLeft() {
            map.moveMapBy(200, 0, 500);
        }

        @Override
        public void onArrowRight() {
            map.moveMapBy(-200, 0, 500);
        }
    }

    public static final class CopyrightsClickListener implements View.OnClickListener {
        public TomtomMap map;
        public CopyrightsExtension copyrights;

        public CopyrightsClickListener(CopyrightsExtension copyrightsExtension, TomtomMap nativeMap) {
            this.map = nativeMap;
            this.copyrights = copyrightsExtension;
        }

        @Override
        public void onClick(View view) {
            // The bounds are read at click time, not when the listener was created.
            copyrights.showCopyrights(map.getCurrentBounds());
        }
    }

    public static final class ZoomButtonsClickListener implements ZoomingControlsView.ZoomButtonsClickListener {
        public final TomtomMap map;

        public ZoomButtonsClickListener(TomtomMap map) {
            this.map = map;
        }

        @Override
        public void onZoomIn() {
            map.zoomIn();
        }

        @Override
        public void onZoomOut() {
            map.zoomOut();
        }
    }

    @Override
    public void onCameraChanged(CameraPosition cameraPosition) {
        // The compass follows the camera bearing on every change, even when there is no user
        // location.
        compassView.rotate((float) cameraPosition.getBearing());

        Location myLocation = map.getUserLocation();
        // Without a user location, the current-location control is not updated and keeps its last
        // state.
        if (myLocation != null) {
            LatLng myLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            LatLng focusPosition = cameraPosition.getFocusPosition();

            // The camera focus and the user position are both converted to screen pixels by the
            // same map and passed with the zoom, so the control gets both points in one coordinate
            // space.
            currentLocationView.updateViewWithLocationInPixels(
                    cameraPosition.getZoom(),
                    map.pixelForLatLng(focusPosition),
                    map.pixelForLatLng(myLatLng)
            );
        }
    }
}
