/*
 * Bundles the map's controllers behind one object and forwards most calls to them. The constructor
 * builds route, overlay, traffic, UI, marker, driving, style, display and POI helpers around a
 * single MapViewController. It takes the camera, gesture, POI and viewport services from the
 * MapServicesHolder and sets up the permission factory, the location permission checker and a
 * default location source. Location is switched on in steps: setMyLocationEnabled asks for
 * permissions and activates the source at once only if they are already granted, and otherwise
 * onRequestPermissionsResult checks again when the answer arrives. The same shared checkers and
 * the stored logFileName let a log export that waited for permission finish later.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;

import com.obsatro.core.maps.gestures.GesturesDetectionSettings;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.internal.MapMatchingData;
import com.obsatro.online.sdk.common.internal.LocationSource;
import com.obsatro.online.sdk.common.internal.LocationUpdateListener;
import com.obsatro.online.sdk.common.internal.MapServicesHolder;
import com.obsatro.online.sdk.common.internal.SafePermissionHandler;
import com.obsatro.online.sdk.common.internal.CenterOnLocationAction;
import com.obsatro.online.sdk.common.internal.TomtomMapConsumer;
import com.obsatro.online.sdk.common.internal.IndicatorActions;
import com.obsatro.online.sdk.common.internal.TrafficFlowAndIncidentsData;
import com.obsatro.online.sdk.common.internal.TrafficFlowData;
import com.obsatro.online.sdk.common.internal.TrafficIncidentsData;
import com.obsatro.online.sdk.common.internal.DispatchRunnable3;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.MapLocationListener;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.permission.AndroidPermissionChecker;
import com.obsatro.online.sdk.common.permission.PermissionChecker;
import com.obsatro.online.sdk.common.util.LogUtils;
import com.obsatro.online.sdk.map.camera.CameraListenersContainer;
import com.obsatro.online.sdk.map.camera.OnMapCenteredCallback;
import com.obsatro.online.sdk.map.camera.application.DefaultCameraService;
import com.obsatro.online.sdk.map.gestures.GestureEventsListenersContainer;
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration;
import com.obsatro.online.sdk.map.gestures.GesturesConfigurationConverter;
import com.obsatro.online.sdk.map.gestures.application.DefaultGestureEventsService;
import com.obsatro.online.sdk.map.model.MapModeType;
import com.obsatro.online.sdk.map.route.RouteLayerStyle;
import com.obsatro.online.sdk.map.route.traffic.TrafficData;
import com.obsatro.online.sdk.map.settings.poi.PoiSettings;
import com.obsatro.online.sdk.map.settings.poi.PoiSettingsImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class TomtomMapImpl implements NativeObject, TomtomMap {

    /**
     * Every helper built in the constructor gets this same controller, so route, overlay, marker,
     * style and display changes all act on one map view. getNativeHandle also reads from it.
     */
    public final MapViewController mapViewController;

    public RouteManager routeSettings;

    public OverlayManager overlaySettings;

    public TrafficBalloonController trafficSettings;

    /**
     * Holds the my-location flag that isMyLocationEnabled reads. It is also the target of zoomTo,
     * the 2D/3D mode calls, tiles and layers. It is final, so the constructor sets it once, after
     * its layer fields are filled in.
     */
    public final UiSettingsImpl mapUiSettings;

    public DefaultGestureEventsService gestureEventsService;

    public MapViewDisplayWrapper displaySettings;

    public PoiSettingsImpl poiSettings;

    /**
     * Application context of the marker balloon layer view. The default marker icon and
     * getDefaultLocationSource both read it, so it must be set before either is used.
     */
    public Context context;

    public DefaultCameraService cameraService;

    public GestureEventsListenersContainer gestureEventsListeners;

    public CameraListenersContainer cameraListeners;

    public MapEventsListenersContainer mapEventsListeners;

    public MarkerManager markerSettings;

    public DrivingController drivingSettings;

    public MapStyleController styleSettings;

    /**
     * Starts as the default source made in the constructor and is replaced only by
     * setLocationSource. It starts delivering only after activateLocationSource calls activate on
     * it.
     */
    public LocationSource locationSource;

    /**
     * Created once in the constructor. setMyLocationEnabled and onRequestPermissionsResult ask it
     * whether location may be used before the source is activated.
     */
    public AndroidPermissionChecker locationPermissionChecker;

    /**
     * Read only when my-location is turned off. If it is non-null it is handed through Try to a
     * TomtomMapConsumer.
     */
    public MapLocationListener gpsIndicatorCallbackHolder;

    /**
     * May be null. getGpsPositionIndicator wraps it in an Optional, and activateLocationSource and
     * setGpsPositionIndicator act on it only when it is set.
     */
    public GpsIndicator gpsIndicator;

    /**
     * Built from the view's own context. Its hasActivity flag decides how each permission checker
     * is created, and it issues the actual request for missing permissions.
     */
    public SafePermissionHandler permissionCheckerFactory;

    /**
     * Null until collectLogsToFile first runs. After that, onRequestPermissionsResult checks it on
     * every result, whatever the request was for.
     */
    public AndroidPermissionChecker sdCardPermissionChecker;

    /**
     * Kept in a field because the write may happen later, once a permission result arrives.
     * collectLogsToFile overwrites it on each call.
     */
    public String logFileName = "logcat.txt";

    /**
     * Created when the field is initialised, before the constructor body sets
     * permissionCheckerFactory. It reads that field only when askForPermissions runs, so it must
     * not be called before the constructor finishes.
     */
    public PermissionHandler permissionHandler = new PermissionHandler();

    /**
     * Wires every helper to the shared controller, then prepares permission checking and a
     * location source that is not yet active. The order of assignments matters: cameraService must
     * exist before UiSettingsImpl and MarkerManager receive it, and context must be set before the
     * icon and the default location source use it.
     */
    public TomtomMapImpl(MapServicesHolder mapServicesHolder, MapViewController mapViewController, UiComponentsLayer uiComponentsLayer,
            UIMapSettings uiMapSettings, GestureEventsListenersContainer gestureEventsContainer, CameraListenersContainer cameraListeners,
            MapEventsListenersContainer eventsListeners) {

        this.mapViewController = mapViewController;

        // Assigned first because UiSettingsImpl and MarkerManager below are both built with it.
        cameraService = mapServicesHolder.cameraService;
        context = uiComponentsLayer.getMarkerBalloonsLayerView().getContext().getApplicationContext();
        routeSettings = new RouteManager(mapViewController);
        overlaySettings = new OverlayManager(mapViewController);

        this.cameraListeners = cameraListeners;

        // Receives this map object itself along with the controller, the balloon layer view and
        // the services holder's renderer.
        trafficSettings = new TrafficBalloonController(
            this,
            mapViewController,
            uiComponentsLayer.getMarkerBalloonsLayerView(),
            mapServicesHolder.mapRenderer
        );

        // The two layer fields are set on the local object first. The final field is then assigned
        // the finished instance.
        UiSettingsImpl uiSettings = new UiSettingsImpl(mapViewController, cameraService);
        uiSettings.uiComponentsLayer = uiComponentsLayer;
        uiSettings.uiMapSettings = uiMapSettings;
        mapUiSettings = uiSettings;

        gestureEventsService = mapServicesHolder.gestureService;
        gestureEventsListeners = gestureEventsContainer;

        mapEventsListeners = eventsListeners;

        markerSettings = new MarkerManager(mapViewController, uiComponentsLayer.getMarkerBalloonsLayerView(), cameraService);

        Icon defaultIcon = Icon.Factory.fromResources(context, R.drawable.ic_markedlocation);
        // Gives markers a default icon from the app's resources. Per the method name, it applies
        // when a marker is added without an icon of its own.
        markerSettings.setDefaultIconWhenNotDefinedByUser(defaultIcon);

        drivingSettings = new DrivingController(this, mapViewController);

        styleSettings = new MapStyleController(mapViewController, mapServicesHolder.mapViewport);

        displaySettings = new MapViewDisplayWrapper(mapViewController);

        poiSettings = new PoiSettingsImpl(mapServicesHolder.poiService);

        // This local shadows the context field. It is the view's own context, not the application
        // context, so the permission factory gets the context the view was created with.
        Context context = uiComponentsLayer.getMarkerBalloonsLayerView().getContext();
        Logger4.instance.v("createPermissionHandler(context = " + context + ")");
        this.permissionCheckerFactory = new SafePermissionHandler(context);

        Logger4.instance.v("createLocationPermissionChecker");
        // Must follow the assignment of permissionCheckerFactory, because both branches below read
        // its hasActivity, appPermissionHandler and context.
        SafePermissionHandler factory = this.permissionCheckerFactory;
        // Prefer the factory's own permission handler when it has one
        locationPermissionChecker = factory.hasActivity
            ? factory.appPermissionHandler.addLocationChecker()
            : AndroidPermissionChecker.createLocationChecker(factory.context);
        // Last step, since it needs the application context set above. The source is created but
        // not activated, so location stays off until setMyLocationEnabled(true) or
        // setLocationSource is called.
        locationSource = getDefaultLocationSource();
    }

    /**
     * Builds a new provider around this map on every call; nothing is cached.
     */
    @Override
    public MapMatchingData asMatchingDataProvider() {
        return new NativeMapMatchingDataProvider(this);
    }

    /**
     * Creates a fresh factory and source from the application context on each call. It does not
     * change the stored locationSource; the constructor stores its result explicitly.
     */
    @Override
    public LocationSource getDefaultLocationSource() {
        return new ReflectionLocationSourcesFactory().getDefaultLocationSource(context);
    }

    /**
     * The indicator field may be null, so it is wrapped rather than returned bare.
     */
    @Override
    public Optional<GpsIndicator> getGpsPositionIndicator() {
        return Optional.ofNullable(gpsIndicator);
    }

    /**
     * Records the flag in mapUiSettings through a MapState whose only field set here is
     * myLocationEnabled, and isMyLocationEnabled reads the flag back from there. Turning on asks
     * for permissions and may activate now or later. Turning off deactivates the current source.
     */
    @Override
    public void setMyLocationEnabled(final boolean enabled) {
        Logger4.instance.v("setMyLocationEnabled(enabled = " + enabled + ")");
        MapState mapState = new MapState();
        mapState.myLocationEnabled = enabled;
        mapUiSettings.onViewStateRestored(mapState);
        if (enabled) {
            // The request is made even if permissions are already held. The check that follows
            // decides whether activation can happen right away.
            permissionHandler.askForPermissions();
            // A false result means permission is already there, so the source starts now.
            // Otherwise activation waits for onRequestPermissionsResult, which checks
            // isMyLocationEnabled before activating.
            if (!locationPermissionChecker.ifNotAllPermissionGranted()) {
                activateLocationSource();
                Logger4.instance.v("Location source with GPS radius listener has been created");
            }
        } else {
            Logger4.instance.v("Location has not been enabled");
            // Deactivates whichever source is current, including one set through
            // setLocationSource. The consumer runs only when gpsIndicatorCallbackHolder is
            // non-null.
            locationSource.deactivate();
            Try.ofNullable(gpsIndicatorCallbackHolder).ifSuccess(new TomtomMapConsumer(this, 1));
        }
    }

    /**
     * Swaps the source without any permission check and activates the new one at once. The old
     * source is deactivated first so that two sources never run together. A null argument is
     * stored and then fails when activate is called on it.
     */
    @Override
    public void setLocationSource(LocationSource locationSource) {
        this.locationSource.deactivate();
        this.locationSource = locationSource;
        activateLocationSource();
    }

    @Override
    public LocationSource getLocationSource() {
        return locationSource;
    }

    @Override
    public boolean isMyLocationEnabled() {
        return mapUiSettings.myLocationEnabled;
    }

    @Override
    public void set2DMode() {
        Logger4.instance.v("set2DMode()");
        mapUiSettings.setMapModeType(MapModeType.MODE_2D);
    }

    @Override
    public void set25DMode() {
        Logger4.instance.v("set25DMode()");
        mapUiSettings.setMapModeType(MapModeType.MODE_3D);
    }

    @Override
    public boolean is2D() {
        // Read from mapUiSettings each time and logged before being returned.
        boolean is2D = mapUiSettings.is2D();
        Logger4.instance.v("is2D() : " + is2D);
        return is2D;
    }

    /**
     * Goes through set25DMode, so 2.5D and 3D both end up as MapModeType.MODE_3D.
     */
    @Override
    public void set3DMode() {
        Logger4.instance.v("set3DMode()");
        set25DMode();
    }

    @Override
    public void updateGesturesDetectionSettings(GesturesDetectionSettings gesturesDetectionSettings) {
        Logger4.instance.v("updateGesturesDetectionSettings(gesturesDetectionSettings = " + gesturesDetectionSettings + ")");
        GesturesConfiguration configuration = GesturesConfigurationConverter.convertToGesturesConfiguration(gesturesDetectionSettings);
        gestureEventsService.updateGesturesConfiguration(configuration);
    }

    @Override
    public void updateGesturesConfiguration(GesturesConfiguration gesturesConfiguration) {
        gestureEventsService.updateGesturesConfiguration(gesturesConfiguration);
    }

    @Override
    public GesturesDetectionSettings getGesturesDetectionSettings() {
        return GesturesConfigurationConverter.convertToGesturesDetectionSettings(gestureEventsService.getGesturesConfiguration());
    }

    @Override
    public GesturesConfiguration getGesturesConfiguration() {
        return gestureEventsService.getGesturesConfiguration();
    }

    /**
     * Returns the source's last known location, which may be null. isUserLocationInMapBoundingBox
     * and the centerOnMyLocation methods handle that case.
     */
    @Override
    public Location getUserLocation() {
        return locationSource.getLastKnownLocation();
    }

    @Override
    public void addLocationUpdateListener(LocationUpdateListener locationUpdateListener) {
        Logger4.instance.v("addLocationUpdateListener(locationUpdateListener = " + locationUpdateListener + ")");
        // Guards against a null source, which can happen after setLocationSource(null).
        // getUserLocation has no such guard.
        if (locationSource != null) {
            locationSource.addLocationUpdateListener(locationUpdateListener);
            Logger4.instance.v("Location update listener has been added");
        }
    }

    @Override
    public void removeLocationUpdateListener(LocationUpdateListener locationUpdateListener) {
        Logger4.instance.v("removeLocationUpdateListener(locationUpdateListener = " + locationUpdateListener + ")");
        if (locationSource != null) {
            locationSource.removeLocationUpdateListener(locationUpdateListener);
            Logger4.instance.v("Location update listener has been removed");
        }
    }

    @Override
    public long getNativeHandle() {
        return mapViewController.getNativeObject().getNativeHandle();
    }

    /**
     * Empty body: calling it releases none of the helpers, listeners or the location source.
     */
    @Override
    public void dispose() {

    }

    /**
     * Each getter returns the helper instance built in the constructor, exposed through its
     * settings interface. Repeated calls give the same object.
     */
    @Override
    public DrivingSettings getDrivingSettings() {
        return drivingSettings;
    }

    @Override
    public StyleSettings getStyleSettings() {
        return styleSettings;
    }

    @Override
    public UiSettings getUiSettings() {
        return mapUiSettings;
    }

    @Override
    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    @Override
    public TrafficSettings getTrafficSettings() {
        return trafficSettings;
    }

    @Override
    public OverlaySettings getOverlaySettings() {
        return overlaySettings;
    }

    @Override
    public RouteSettings getRouteSettings() {
        return routeSettings;
    }

    @Override
    public PoiSettings getPoiSettings() {
        return poiSettings;
    }

    @Override
    public MarkerSettings getMarkerSettings() {
        return markerSettings;
    }

    @Override
    public boolean isAutoDisposable() {
        return true;
    }

    @Override
    public void moveMapBy(double offsetX, double offsetY, long duration) {
        Logger4.instance.v("moveMapBy(offsetX = " + offsetX + ", offsetY = " + offsetY + ", duration = " + duration + ")");
        mapViewController.moveMapBy(offsetX, offsetY, duration);
    }

    /**
     * Kept for callers that pass four numbers. It forwards them in the same top, left, bottom,
     * right order as the MapPadding overload.
     */
    @Override
    @Deprecated
    public void setPadding(double top, double left, double bottom, double right) {
        Logger4.instance.v("setPadding(top = " + top + ", left = " + left + ", bottom = " + bottom + ", right = " + right + ")");
        mapViewController.setPadding(top, left, bottom, right);
    }

    @Override
    public void setPadding(MapPadding mapPadding) {
        Logger4.instance.v("setPadding(mapPadding = " + mapPadding + ")");
        mapViewController.setPadding(mapPadding.getPaddingTop(), mapPadding.getPaddingLeft(), mapPadding.getPaddingBottom(),
            mapPadding.getPaddingRight());
    }

    /**
     * Fixed at 14.0 no matter what state the map is in.
     */
    @Override
    public double getDefaultZoomLevel() {
        double zoomLevel = 14.0;
        Logger4.instance.d("getDefaultZoomLevel zoomLevel 14.0");
        return zoomLevel;
    }

    @Override
    public double getZoomLevel() {
        return mapViewController.getZoomLevel();
    }

    /**
     * Keeps the current focal point and changes only the zoom. For example, zoomTo(10) while
     * centred at (52.37, 4.89) builds a CameraPosition with focus (52.37, 4.89) and zoom 10. It
     * goes through mapUiSettings, not cameraService.
     */
    @Override
    public void zoomTo(double zoomLevel) {
        LatLng centerOfMap = getCenterOfMap();
        Logger4.instance.d("zoomTo center " + centerOfMap + "zoom level=" + zoomLevel);
        CameraPosition cameraPosition = CameraPosition.builder()
            .focusPosition(centerOfMap)
            .zoom(zoomLevel)
            .build();

        mapUiSettings.setCameraPosition(cameraPosition);
    }

    @Override
    public double getZoomLevelForBounds(LatLng topLeft, LatLng bottomRight) {
        double zoomLevelForBounds = mapViewController.getZoomLevelForBounds(topLeft, bottomRight);
        Logger4.instance.v("getZoomLevelForBounds(topLeft = " + topLeft + ", bottomRight = " + bottomRight + ") : " + zoomLevelForBounds);
        return zoomLevelForBounds;
    }

    @Override
    public void zoomIn() {
        // The log line reads the zoom level after the step, so it shows the new level.
        mapViewController.zoomIn();
        Logger4.instance.i("zoomIn() new zoom level: " + mapViewController.getZoomLevel());
    }

    @Override
    public void zoomOut() {
        mapViewController.zoomOut();
        Logger4.instance.i("zoomOut() new zoom level: " + mapViewController.getZoomLevel());
    }

    @Override
    public void setCurrentBounds(List<LatLng> coordinates) {
        Logger4.instance.v("setCurrentBounds(coordinates = " + coordinates + ")");
        mapViewController.setCurrentBounds(coordinates);
    }

    /**
     * Wraps the two corners in a two-element list, so both overloads reach the controller through
     * the same list-based call.
     */
    @Override
    public void setCurrentBounds(LatLng topLeft, LatLng bottomRight) {
        Logger4.instance.v("setCurrentBounds(topLeft = " + topLeft + ", bottomRight = " + bottomRight + ")");
        mapViewController.setCurrentBounds(Arrays.asList(topLeft, bottomRight));
    }

    @Override
    public BoundingBox getCurrentBounds() {
        return mapViewController.getCurrentBounds();
    }

    /**
     * The focal point comes back as a float array. Elements 0 and 1 are passed to the LatLng
     * constructor in that order, so precision is limited to float.
     */
    @Override
    public LatLng getCenterOfMap() {
        float[] focalPoint = mapViewController.getMapFocalPoint();
        Logger4.instance.d("getCenterOfMap %f, %f", focalPoint[0], focalPoint[1]);
        return new LatLng(focalPoint[0], focalPoint[1]);
    }

    /**
     * Removes overlays, markers, chevrons and the route, in that order. Traffic, the GPS indicator
     * and all registered listeners are left as they are.
     */
    @Override
    public void clear() {
        Logger4.instance.v("clear()");
        overlaySettings.removeOverlays();
        markerSettings.removeMarkers();
        drivingSettings.removeChevrons();
        routeSettings.clearRoute();
        Logger4.instance.d("Overlay, markers and chevrons were removed and route was cleared");
    }

    @Override
    public void zoomToAllMarkers() {
        markerSettings.zoomToAllMarkers();
    }

    @Override
    public void centerOn(CameraPosition cameraPosition) {
        cameraService.centerOn(cameraPosition);
    }

    @Override
    public void centerOn(CameraPosition cameraPosition, OnMapCenteredCallback mapCenteredCallback) {
        cameraService.centerOn(cameraPosition, mapCenteredCallback);
    }

    /**
     * Overloads with no duration pass a zero-millisecond AnimationDuration. The CameraPosition
     * overloads leave the duration to the camera service.
     */
    @Override
    public void centerOn(CameraFocusArea cameraFocusArea) {
        cameraService.centerOn(cameraFocusArea, new AnimationDuration(0L, TimeUnit.MILLISECONDS));
    }

    @Override
    public void centerOn(CameraFocusArea cameraFocusArea, OnMapCenteredCallback mapCenteredCallback) {
        cameraService.centerOn(cameraFocusArea, new AnimationDuration(0L, TimeUnit.MILLISECONDS), mapCenteredCallback);
    }

    @Override
    public void centerOn(CameraFocusArea cameraFocusArea, AnimationDuration duration) {
        cameraService.centerOn(cameraFocusArea, duration);
    }

    @Override
    public void centerOn(CameraFocusArea cameraFocusArea, AnimationDuration duration, OnMapCenteredCallback mapCenteredCallback) {
        cameraService.centerOn(cameraFocusArea, duration, mapCenteredCallback);
    }

    @Override
    public LatLng latLngForPixel(PointF position) {
        LatLng latLng = mapViewController.latLngForPixel(position);
        Logger4.instance.v("latLngForPixel(position = " + position + ") : " + latLng);
        return latLng;
    }

    @Override
    public PointF pixelForLatLng(LatLng latLng) {
        PointF pointF = mapViewController.pixelForLatLng(latLng);
        Logger4.instance.v("pixelForLatLng(latLng = " + latLng + ") : " + pointF);
        return pointF;
    }

    /**
     * Gesture listeners are kept in per-type callback lists in the shared gestureEventsListeners
     * container. Removing a listener affects only the list of its own type.
     */
    @Override
    public void addOnMapClickListener(TomtomMapCallback.OnMapClickListener onMapClickListener) {
        Logger4.instance.v("addOnMapClickListener(listener = " + onMapClickListener + ")");
        gestureEventsListeners.getOnMapClickListeners().addCallback(onMapClickListener);
    }

    @Override
    public void removeOnMapClickListener(TomtomMapCallback.OnMapClickListener onMapClickListener) {
        Logger4.instance.v("removeOnMapClickListener(listener = " + onMapClickListener + ")");
        gestureEventsListeners.getOnMapClickListeners().removeCallback(onMapClickListener);
    }

    @Override
    public void addOnMapDoubleClickListener(TomtomMapCallback.OnMapDoubleClickListener onMapDoubleClickListener) {
        Logger4.instance.v("addOnMapDoubleClickListener(onMapDoubleClickListener = " + onMapDoubleClickListener + ")");
        gestureEventsListeners.getOnMapDoubleClickListeners().addCallback(onMapDoubleClickListener);
    }

    @Override
    public void removeOnMapDoubleClickListener(TomtomMapCallback.OnMapDoubleClickListener onMapDoubleClickListener) {
        Logger4.instance.v("removeOnMapDoubleClickListener(listener = " + onMapDoubleClickListener + ")");
        gestureEventsListeners.getOnMapDoubleClickListeners().removeCallback(onMapDoubleClickListener);
    }

    @Override
    public void addOnMapRotateListener(TomtomMapCallback.OnMapRotateListener onMapRotateListener) {
        Logger4.instance.v("addOnMapRotateListener(onMapRotateListener = " + onMapRotateListener + ")");
        gestureEventsListeners.getOnMapRotateListeners().addCallback(onMapRotateListener);
    }

    @Override
    public void removeOnMapRotateListener(TomtomMapCallback.OnMapRotateListener onMapRotateListener) {
        Logger4.instance.v("removeOnMapRotateListener(listener = " + onMapRotateListener + ")");
        gestureEventsListeners.getOnMapRotateListeners().removeCallback(onMapRotateListener);
    }

    @Override
    public void addOnMapPanningListener(TomtomMapCallback.OnMapPanningListener onMapPanningListener) {
        Logger4.instance.v("addOnMapClickListener(listener = " + onMapPanningListener + ")");
        gestureEventsListeners.getOnMapPanningCallbackListeners().addCallback(onMapPanningListener);
    }

    @Override
    public void removeOnMapPanningListener(TomtomMapCallback.OnMapPanningListener onMapPanningListener) {
        Logger4.instance.v("removeOnMapPanningListener = " + onMapPanningListener + ")");
        gestureEventsListeners.getOnMapPanningCallbackListeners().removeCallback(onMapPanningListener);
    }

    @Override
    public void addOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener onMapLongClickListener) {
        Logger4.instance.v("addOnMapLongClickListener(onMapLongClickListener = " + onMapLongClickListener + ")");
        gestureEventsListeners.getOnMapLongClickListeners().addCallback(onMapLongClickListener);
    }

    @Override
    public void removeOnMapLongClickListener(TomtomMapCallback.OnMapLongClickListener onMapLongClickListener) {
        Logger4.instance.v("removeOnMapLongClickListener(listener = " + onMapLongClickListener + ")");
        gestureEventsListeners.getOnMapLongClickListeners().removeCallback(onMapLongClickListener);
    }

    /**
     * Camera listeners go into the container passed to the constructor, one list per event type:
     * changed, move started, move, move finished, move cancelled and viewport changed.
     */
    @Override
    public void addOnCameraChangedListener(TomtomMapCallback.OnCameraChangedListener onCameraChangedListener) {
        Logger4.instance.v("addOnCameraChangeListener(listener = " + onCameraChangedListener + ")");
        cameraListeners.getOnCameraChangedListeners().addCallback(onCameraChangedListener);
    }

    @Override
    public void removeOnCameraChangedListener(TomtomMapCallback.OnCameraChangedListener onCameraChangedListener) {
        Logger4.instance.v("removeOnCameraChangeListener = " + onCameraChangedListener + ")");
        cameraListeners.getOnCameraChangedListeners().removeCallback(onCameraChangedListener);
    }

    @Override
    public void addOnCameraMoveStartedListener(TomtomMapCallback.OnCameraMoveStartedListener onCameraMoveStartedListener) {
        cameraListeners.getOnCameraMoveStartedListeners().addCallback(onCameraMoveStartedListener);
    }

    @Override
    public void removeOnCameraMoveStartedListener(TomtomMapCallback.OnCameraMoveStartedListener onCameraMoveStartedListener) {
        cameraListeners.getOnCameraMoveStartedListeners().removeCallback(onCameraMoveStartedListener);
    }

    @Override
    public void addOnCameraMoveListener(TomtomMapCallback.OnCameraMoveListener onCameraMoveListener) {
        cameraListeners.getOnCameraMoveListeners().addCallback(onCameraMoveListener);
    }

    @Override
    public void removeOnCameraMoveListener(TomtomMapCallback.OnCameraMoveListener onCameraMoveListener) {
        cameraListeners.getOnCameraMoveListeners().removeCallback(onCameraMoveListener);
    }

    @Override
    public void addOnCameraMoveFinishedListener(TomtomMapCallback.OnCameraMoveFinishedListener onCameraMoveFinishedListener) {
        cameraListeners.getOnCameraMoveFinishedListeners().addCallback(onCameraMoveFinishedListener);
    }

    @Override
    public void removeOnCameraMoveFinishedListener(TomtomMapCallback.OnCameraMoveFinishedListener onCameraMoveFinishedListener) {
        cameraListeners.getOnCameraMoveFinishedListeners().removeCallback(onCameraMoveFinishedListener);
    }

    @Override
    public void addOnCameraMoveCanceledListener(TomtomMapCallback.OnCameraMoveCanceledListener onCameraMoveCanceledListener) {
        cameraListeners.getOnCameraMoveCanceledListeners().addCallback(onCameraMoveCanceledListener);
    }

    @Override
    public void removeOnCameraMoveCanceledListener(TomtomMapCallback.OnCameraMoveCanceledListener onCameraMoveCanceledListener) {
        cameraListeners.getOnCameraMoveCanceledListeners().removeCallback(onCameraMoveCanceledListener);
    }

    @Override
    public void addOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged onMapViewPortChanged) {
        Logger4.instance.v("addOnMapViewPortChangedListener(listener = " + onMapViewPortChanged + ")");
        cameraListeners.getOnMapViewPortChangedListeners().addCallback(onMapViewPortChanged);
    }

    @Override
    public void removeOnMapViewPortChangedListener(TomtomMapCallback.OnMapViewPortChanged onMapViewPortChanged) {
        Logger4.instance.v("removeOnMapViewPortChangedListener(listener = " + onMapViewPortChanged + ")");
        cameraListeners.getOnMapViewPortChangedListeners().removeCallback(onMapViewPortChanged);
    }

    /**
     * Marker click and drag listeners are held by MarkerManager rather than a shared container,
     * which is where the remove-all variants work.
     */
    @Override
    public void addOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener onMarkerClickListener) {
        Logger4.instance.v("addOnMarkerClickListener(listener = " + onMarkerClickListener + ")");
        markerSettings.addOnMarkerClickListener(onMarkerClickListener);
    }

    @Override
    public void removeOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener onMarkerClickListener) {
        Logger4.instance.v("removeOnMarkerClickListener(listener = " + onMarkerClickListener + ")");
        markerSettings.removeOnMarkerClickListener(onMarkerClickListener);
    }

    @Override
    public void removeOnMarkerClickListeners() {
        Logger4.instance.v("removeOnMarkerClickListeners()");
        markerSettings.removeOnMarkerClickListeners();
    }

    @Override
    public void addOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener onMarkerDragListener) {
        Logger4.instance.v("addOnMarkerDragListener(listener = " + onMarkerDragListener + ")");
        markerSettings.addOnMarkerDragListener(onMarkerDragListener);
    }

    @Override
    public void removeOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener onMarkerDragListener) {
        Logger4.instance.v("removeOnMarkerDragListener(listener = " + onMarkerDragListener + ")");
        markerSettings.removeOnMarkerDragListener(onMarkerDragListener);
    }

    @Override
    public void removeOnMarkerDragListeners() {
        Logger4.instance.v("removeOnMarkerDragListeners()");
        markerSettings.removeOnMarkerDragListeners();
    }

    @Override
    public void addOnMapChangedListener(TomtomMapCallback.OnMapChangedListener onMapChangedListener) {
        Logger4.instance.v("setOnMapChangedListener(onMapChangedListener = " + onMapChangedListener + ")");
        mapEventsListeners.getOnMapChangedListeners().addCallback(onMapChangedListener);
    }

    @Override
    public void removeOnMapChangedListener(TomtomMapCallback.OnMapChangedListener onMapChangedListener) {
        Logger4.instance.v("removeOnMapViewPortChangedListener(listener = " + onMapChangedListener + ")");
        mapEventsListeners.getOnMapChangedListeners().removeCallback(onMapChangedListener);
    }

    /**
     * Circle, polygon and polyline click listeners belong to OverlayManager. Route click listeners
     * below belong to RouteManager.
     */
    @Override
    public void addOnCircleClickListener(TomtomMapCallback.OnCircleClickListener onCircleClickListener) {
        Logger4.instance.v("addOnCircleClickListener(listener = " + onCircleClickListener + ")");
        overlaySettings.addOnCircleClickListener(onCircleClickListener);
    }

    @Override
    public void removeOnCircleClickListener(TomtomMapCallback.OnCircleClickListener onCircleClickListener) {
        Logger4.instance.v("removeOnCircleClickListener(listener = " + onCircleClickListener + ")");
        overlaySettings.removeOnCircleClickListener(onCircleClickListener);
    }

    @Override
    public void removeOnCircleClickListeners() {
        Logger4.instance.v("removeOnCircleClickListeners()");
        overlaySettings.removeOnCircleClickListeners();
    }

    @Override
    public void addOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener onPolygonClickListener) {
        Logger4.instance.v("addOnPolygonClickListener(listener = " + onPolygonClickListener + ")");
        overlaySettings.addOnPolygonClickListener(onPolygonClickListener);
    }

    @Override
    public void removeOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener onPolygonClickListener) {
        Logger4.instance.v("removeOnPolygonClickListener(listener = " + onPolygonClickListener + ")");
        overlaySettings.removeOnPolygonClickListener(onPolygonClickListener);
    }

    @Override
    public void removeOnPolygonClickListeners() {
        Logger4.instance.v("removeOnPolygonClickListeners()");
        overlaySettings.removeOnPolygonClickListeners();
    }

    @Override
    public void addOnRouteClickListener(TomtomMapCallback.OnRouteClickListener onRouteClickListener) {
        Logger4.instance.v("addOnRouteClickListener(listener = " + onRouteClickListener + ")");
        routeSettings.addOnRouteClickListener(onRouteClickListener);
    }

    @Override
    public void removeOnRouteClickListener(TomtomMapCallback.OnRouteClickListener onRouteClickListener) {
        Logger4.instance.v("removeOnRouteClickListener(listener = " + onRouteClickListener + ")");
        routeSettings.removeOnRouteClickListener(onRouteClickListener);
    }

    @Override
    public void removeOnRouteClickListeners() {
        Logger4.instance.v("removeOnRouteClickListeners()");
        routeSettings.removeOnRouteClickListeners();
    }

    @Override
    public void addOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener onPolylineClickListener) {
        Logger4.instance.v("addOnPolylineClickListener(listener = " + onPolylineClickListener + ")");
        overlaySettings.addOnPolylineClickListener(onPolylineClickListener);
    }

    @Override
    public void removeOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener onPolylineClickListener) {
        Logger4.instance.v("removeOnPolylineClickListener(listener = " + onPolylineClickListener + ")");
        overlaySettings.removeOnPolylineClickListener(onPolylineClickListener);
    }

    @Override
    public void removeOnPolylineClickListeners() {
        Logger4.instance.v("removeOnPolylineClickListeners()");
        overlaySettings.removeOnPolylineClickListeners();
    }

    @Override
    public void setLanguage(String language) {
        Logger4.instance.v("setLanguage(language = " + language + ")");
        mapViewController.setLanguage(language);
    }

    @Override
    public void setGeopoliticalView(String geoView) {
        Logger4.instance.v("setGeopoliticalView(geoView = " + geoView + ")");
        mapViewController.setGeopoliticalView(geoView);
    }

    /**
     * Only BaseGpsPositionIndicator instances receive the replacement action and preparation. Any
     * other GpsIndicator is simply stored.
     */
    @Override
    public void setGpsPositionIndicator(final GpsIndicator gpsIndicator) {
        Logger4.instance.v("setGpsPositionIndicator(gpsIndicator = " + gpsIndicator + ")");
        // Handle the indicator that is being replaced, then prepare the new one
        Try.ofNullable(this.gpsIndicator)
            .cast(BaseGpsPositionIndicator.class)
            .ifSuccess(IndicatorActions.ON_INDICATOR_REPLACED);
        // The old indicator is handled before this assignment, because afterwards the field refers
        // only to the new one.
        this.gpsIndicator = gpsIndicator;
        // The consumer runs only for a non-null new indicator that reports it is not yet prepared,
        // so setting an already prepared indicator skips that step.
        Try.ofNullable(gpsIndicator)
            .cast(BaseGpsPositionIndicator.class)
            .filter(indicator -> !indicator.isPrepared())
            .ifSuccess(new TomtomMapConsumer(this, 2));
    }

    /**
     * Each call wraps mapUiSettings in a new MapTiles; layers does the same with MapLayers.
     */
    @Override
    public MapTiles tiles() {
        MapTiles mapTiles = new MapTiles(mapUiSettings);
        Logger4.instance.v("tiles() : " + mapTiles);
        return mapTiles;
    }

    @Override
    public MapLayers layers() {
        return new MapLayers(mapUiSettings);
    }

    @Override
    public void displayRoutesOverview() {
        Logger4.instance.v("displayRoutesOverview()");
        routeSettings.displayRoutesOverview();
    }

    @Override
    public void displayRouteOverview(long id) {
        Logger4.instance.v("displayRouteOverview(id = " + id + ")");
        routeSettings.displayRouteOverview(id);
    }

    @Override
    public Marker addMarker(MarkerBuilder markerBuilder) {
        Logger4.instance.v("addMarker(markerBuilder)");
        return markerSettings.addMarker(markerBuilder);
    }

    @Override
    public void removeMarker(Marker marker) {
        markerSettings.removeMarker(marker);
    }

    @Override
    public void removeMarkers() {
        markerSettings.removeMarkers();
    }

    @Override
    public void removeMarkerByID(long id) {
        markerSettings.removeMarkerByID(id);
    }

    @Override
    public void removeMarkerByTag(Serializable tag) {
        markerSettings.removeMarkerByTag(tag);
    }

    @Override
    public Optional<Marker> findMarkerByID(long id) {
        return markerSettings.findMarkerByID(id);
    }

    @Override
    public Optional<Marker> findMarkerByTag(Serializable tag) {
        return markerSettings.findMarkerByTag(tag);
    }

    @Override
    public Optional<Marker> findMarkerByPosition(LatLng position) {
        return markerSettings.findMarkerByPosition(position);
    }

    @Override
    public List<Marker> getMarkers() {
        return markerSettings.getMarkers();
    }

    @Override
    public Route addRoute(RouteBuilder routeBuilder) {
        Route route = routeSettings.addRoute(routeBuilder);
        Logger4.instance.v("addRoute(routeBuilder = " + routeBuilder + "):" + route);
        return route;
    }

    @Override
    public void removeRoute(long routeId) {
        Logger4.instance.v("removeRoute(" + routeId + ")");
        routeSettings.removeRoute(routeId);
    }

    @Override
    public Optional<Route> findRouteByID(long id) {
        Optional<Route> route = routeSettings.findRouteByID(id);
        Logger4.instance.v("findRouteByID(id = " + id + ") : " + route);
        return route;
    }

    @Override
    public List<Route> getRoutes() {
        // Returns RouteManager's own routes list object, so callers see the same list the manager
        // holds.
        ArrayList<Route> routes = routeSettings.routes;
        Logger4.instance.v("getRoutes() : " + routes);
        return routes;
    }

    @Override
    public void bringRouteToFront(long id) {
        Logger4.instance.v("bringRouteToFront(routeId = " + id + ")");
        routeSettings.bringRouteToFront(id);
    }

    @Override
    public void clearRoute() {
        Logger4.instance.v("clearRoute()");
        routeSettings.clearRoute();
    }

    @Override
    public void updateRouteStyle(long routeId, RouteStyle routeStyle) {
        Logger4.instance.v("updateRouteStyle(routeId = " + routeId + ", routeStyle = " + routeStyle + ")");
        routeSettings.updateRouteStyle(routeId, routeStyle);
    }

    /**
     * The traffic data is grouped by the route layer style it should be drawn with, and applies to
     * the route with the given id.
     */
    @Override
    public void showTrafficOnRoute(long routeId, Map<RouteLayerStyle, List<TrafficData>> dataList) {
        Logger4.instance.v("showTrafficOnRoute(routeId = " + routeId + ", trafficStyleData =  " + dataList + ")");
        routeSettings.showTrafficOnRoute(routeId, dataList);
    }

    @Override
    public void hideTrafficFromRoute(long routeId) {
        Logger4.instance.v("hideTrafficFromRoute(routeId = " + routeId + ")");
        routeSettings.hideTrafficFromRoute(routeId);
    }

    /**
     * These three calls pass the same route id and style or location straight through to
     * RouteManager.
     */
    @Override
    public void activateProgressAlongRoute(long routeId, RouteLayerStyle style) {
        Logger4.instance.d("activateProgressAlongTheRoute()");
        routeSettings.activateProgressAlongRoute(routeId, style);
    }

    @Override
    public void updateProgressAlongRoute(long routeId, Location location) {
        Logger4.instance.d("updateProgressAlongTheRoute()");
        routeSettings.updateProgressAlongRoute(routeId, location);
    }

    @Override
    public void deactivateProgressAlongRoute(long routeId) {
        Logger4.instance.d("hideProgressAlongTheRoute()");
        routeSettings.deactivateProgressAlongRoute(routeId);
    }

    /**
     * Each traffic mode returns a new data object bound to the same TrafficBalloonController.
     * trafficOff turns traffic off through that controller.
     */
    @Override
    public TrafficFlowData trafficFlow() {
        Logger4.instance.v("trafficFlow()");
        return new TrafficFlowData(trafficSettings);
    }

    @Override
    public TrafficIncidentsData trafficIncidents() {
        Logger4.instance.v("trafficIncidents()");
        return new TrafficIncidentsData(trafficSettings);
    }

    @Override
    public TrafficFlowAndIncidentsData trafficFlowAndIncidents() {
        Logger4.instance.v("trafficFlowAndIncidents()");
        return new TrafficFlowAndIncidentsData(trafficSettings);
    }

    @Override
    public void trafficOff() {
        Logger4.instance.v("trafficOff()");
        trafficSettings.turnOffTraffic();
    }

    /**
     * Returns false when there is no last known location, and otherwise tests it against the
     * current bounds. For example, a location of (52.0, 4.0) inside a box from (53.0, 3.0) to
     * (51.0, 5.0) gives true.
     */
    @Override
    public boolean isUserLocationInMapBoundingBox() {
        BoundingBox boundingBox = getCurrentBounds();
        Location userLocation = getUserLocation();
        boolean userLocationInBounds = userLocation != null && boundingBox.contains(new LatLng(userLocation));
        Logger4.instance.v("isUserLocationInMapBoundingBox() : " + userLocationInBounds);
        return userLocationInBounds;
    }

    @Override
    public void centerOnMyLocation() {
        // A null last known location becomes an empty Optional before it is passed to
        // FuncUtils.apply. The two centring methods differ only in the integer passed to
        // CenterOnLocationAction.
        Optional<Location> myLocation = Optional.ofNullable(getUserLocation());
        Logger4.instance.d("centerOnMyLocation " + myLocation);
        FuncUtils.apply(myLocation, new CenterOnLocationAction(this, 1));
    }

    @Override
    public void centerOnMyLocationWithNorthUp() {
        Optional<Location> myLocation = Optional.ofNullable(getUserLocation());
        Logger4.instance.d("centerOnMyLocationWithNorthUp " + myLocation);
        FuncUtils.apply(myLocation, new CenterOnLocationAction(this, 0));
    }

    @Override
    public void collectLogsToFile(String fileName) {
        // The name is stored first because onRequestPermissionsResult writes to logFileName if
        // permission arrives later.
        this.logFileName = fileName;
        SafePermissionHandler factory = this.permissionCheckerFactory;
        // Every call creates a new write checker, and registers another check on the shared
        // handler when the factory has an Activity.
        sdCardPermissionChecker = factory.hasActivity
            ? factory.appPermissionHandler.addWriteSDCardCheck()
            : new AndroidPermissionChecker.WriteSdCardChecker(factory.context);
        permissionHandler.askForPermissions();
        // Writes right away when the write permission is already held. Otherwise the write happens
        // in onRequestPermissionsResult.
        if (!sdCardPermissionChecker.ifNotAllPermissionGranted()) {
            LogUtils.collectLogsToFile(logFileName);
        }
    }

    /**
     * The request code and arrays are only logged. Both checkers are consulted on every result, so
     * a location result can also trigger the log write, and the other way round.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        Logger4.instance.v("onRequestPermissionsResult(i = " + i + ", strings = " + Arrays.toString(strings)
            + ", ints = " + Arrays.toString(ints) + ")");
        PermissionChecker locationChecker = locationPermissionChecker;
        // The location checker is set in the constructor. While my-location is enabled, each result
        // where all location permissions are granted activates the location source again.
        if (locationChecker != null && isMyLocationEnabled()) {
            if (!locationChecker.ifNotAllPermissionGranted()) {
                Logger4.instance.v("Permission checker isn't null and permissions were granted, creating location source");
                activateLocationSource();
            } else {
                // new Handler() binds to the calling thread's Looper, so the runnable runs later
                // on that thread's queue rather than inside this callback.
                new Handler().post(new DispatchRunnable3(this, 2));
            }
        }
        // Once collectLogsToFile has run, this checker stays set. Every later result with write
        // permission held writes the log again to the last stored file name.
        PermissionChecker sdCardChecker = sdCardPermissionChecker;
        if (sdCardChecker != null) {
            if (!sdCardChecker.ifNotAllPermissionGranted()) {
                LogUtils.collectLogsToFile(logFileName);
            } else {
                new Handler().post(new DispatchRunnable3(this, 2));
            }
        }
    }

    /**
     * Shared activation step for setMyLocationEnabled, setLocationSource and granted permission
     * results. It activates whichever source is current, then runs the consumer on the GPS
     * indicator only if one is set.
     */
    public final void activateLocationSource() {

        locationSource.activate();
        Logger4.instance.d("New location source " + locationSource + " activated");

        Try.ofNullable(gpsIndicator).ifSuccess(new TomtomMapConsumer(this, 0));
    }

    /**
     * Inner class, so askForPermissions reads the outer permissionCheckerFactory at call time
     * rather than keeping its own copy.
     */
    private class PermissionHandler {

        PermissionHandler() {
        }

        final void askForPermissions() {
            Logger4.instance.d("Internal permission handler used.");
            permissionCheckerFactory.askForNotGrantedPermissions();
        }
    }
}
