/*
 * Builds and owns the map services for one NativeMapView. The constructor picks the renderer and
 * the style-layer implementation by the map's style source, then creates the camera, gesture, POI
 * and route services. The camera, camera-event and gesture services share one gesture publisher
 * and one camera publisher, so events published by one reach the others. dispose releases only the
 * camera, camera-event and gesture services.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.common.Disposable;
import com.obsatro.online.sdk.map.MapProperties;
import com.obsatro.online.sdk.map.MapStyleSource;
import com.obsatro.online.sdk.map.camera.application.CameraEventsPublisher;
import com.obsatro.online.sdk.map.camera.application.DefaultCameraEventsService;
import com.obsatro.online.sdk.map.camera.application.DefaultCameraService;
import com.obsatro.online.sdk.map.gestures.application.DefaultGestureEventsService;
import com.obsatro.online.sdk.map.gestures.application.GestureEventsPublisher;
import com.obsatro.online.sdk.map.route.progress.DefaultRouteProgressService;
import com.obsatro.online.sdk.map.route.traffic.DefaultRouteTrafficService;
import com.obsatro.online.sdk.map.settings.poi.PoiServiceImpl;

public final class MapServicesHolder implements Disposable {

    public final TrafficTilesController mapRenderer;
    public final MapTypeController styleLoader;
    public final com.obsatro.online.sdk.map.MapStyleController mapViewport;
    public final DefaultCameraService cameraService;
    public final DefaultCameraEventsService cameraEventsService;
    public final DefaultGestureEventsService gestureService;
    public final PoiServiceImpl poiService;
    public final DefaultRouteTrafficService routeTrafficService;
    public final DefaultRouteProgressService routeProgressService;
    /**
     * Field initializers run before the constructor body, so both publishers already exist when
     * the services receive them.
     */
    public final GestureEventsPublisher gestureEventsPublisher = new GestureEventsPublisher();
    public final CameraEventsPublisher cameraEventsPublisher = new CameraEventsPublisher();

    // The bundled map style uses the native implementations, any other style source the wrapped ones.
    public MapServicesHolder(final Context context, final MapProperties properties, final NativeMapView mapView) {
        if (properties.mapStyleSource() == MapStyleSource.SDK_BUNDLED) {
            mapRenderer = new NativeTrafficMapControl(mapView);
        } else {
            mapRenderer = new com.obsatro.online.sdk.map.MapViewDisplayWrapper(new NativeMapCommandHandler(mapView));
        }
        mapViewport = new com.obsatro.online.sdk.map.MapStyleController(mapView);
        if (properties.mapStyleSource() == MapStyleSource.SDK_BUNDLED) {
            styleLoader = new NativeMapLayerController(mapView);
        } else {
            // Any source other than SDK_BUNDLED uses the Exceptions implementation of
            // MapTypeController.
            styleLoader = new Exceptions();
        }
        cameraService = new DefaultCameraService(mapView, gestureEventsPublisher);
        // Receives both publishers, while cameraService gets only the gesture publisher.
        cameraEventsService = new DefaultCameraEventsService(mapView, cameraEventsPublisher, gestureEventsPublisher);
        gestureService = new DefaultGestureEventsService(context, mapView, gestureEventsPublisher, cameraEventsPublisher);
        poiService = new PoiServiceImpl(mapView);
        routeTrafficService = new DefaultRouteTrafficService(mapView);
        routeProgressService = new DefaultRouteProgressService(mapView);
    }

    @Override
    public final void dispose() {
        // The POI and route services are not disposed here.
        cameraService.dispose();
        cameraEventsService.dispose();
        gestureService.dispose();
    }
}
