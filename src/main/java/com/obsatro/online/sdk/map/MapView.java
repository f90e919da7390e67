/*
 * Wraps a native map renderer in an Android layout that draws onto a SurfaceView and exposes a
 * high-level map facade, UI overlay components, styling and snapshots. Construction merges
 * constructor arguments or XML attributes into mapProperties, then init creates the native view,
 * the shared services holder, the controller and the facade in a fixed order. The surface callback
 * builds or updates the native map once a surface exists. The host must forward onStart, onResume,
 * onPause, onHostSaveInstanceState and onDestroy: resume registers listeners and UI callbacks,
 * pause removes them. Per-view map state is kept in a database keyed by the native config handle
 * across instance-state save and restore.
 */
package com.obsatro.online.sdk.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.obsatro.core.maps.MapChangedListenerAdapter;
import com.obsatro.core.maps.NativeMapView;
import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.NativeOnMapChangedListener;
import com.obsatro.core.maps.StandInNativeMapView;
import com.obsatro.online.sdk.common.config.Configuration;
import com.obsatro.online.sdk.common.config.provider.PriorityConfigProvider;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.MapServicesHolder;
import com.obsatro.online.sdk.common.internal.MapViewLifecycle;
import com.obsatro.online.sdk.common.internal.Preconditions2;
import com.obsatro.online.sdk.common.internal.MapViewStyleableAttributes;
import com.obsatro.online.sdk.common.util.AssetUtils;
import com.obsatro.online.sdk.common.util.GpsUtils;
import com.obsatro.online.sdk.common.util.GsonUtils;
import com.obsatro.online.sdk.common.util.ResourceUtils;
import com.obsatro.online.sdk.map.camera.CameraListenersContainer;
import com.obsatro.online.sdk.map.copyrights.CopyrightsExtension;
import com.obsatro.online.sdk.map.gestures.GestureEventsListenersContainer;
import com.obsatro.online.sdk.map.snapshot.DefaultSnapshotter;
import com.obsatro.online.sdk.map.snapshot.SnapshotCallback;
import com.obsatro.online.sdk.map.snapshot.SnapshotService;
import com.obsatro.online.sdk.map.snapshot.Snapshotter;
import com.obsatro.online.sdk.map.ui.arrowbuttons.PanningControlsView;
import com.obsatro.online.sdk.map.ui.compass.CompassView;
import com.obsatro.online.sdk.map.ui.copyrights.CopyrightsView;
import com.obsatro.online.sdk.map.ui.currentlocation.CurrentLocationView;
import com.obsatro.online.sdk.map.ui.logo.LogoView;
import com.obsatro.online.sdk.map.ui.zoom.ZoomingControlsView;
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.SerialDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * High-level API for the map.
 */
@Keep
public class MapView extends FrameLayout implements UIMapSettings, UiComponentsLayer,
                                                    SnapshotService {

    /**
     * Bundle key for the native config handle; it is also the key under which map state rows are
     * stored in the database.
     */
    private static final String MAP_CONFIG_HANDLE_KEY = "MAP_CONFIG_HANDLE_KEY";
    private static final String SAVED_INSTANCE_KEY = "SAVED_INSTANCE_KEY";
    /**
     * Bundle key for the saving process id, so a restore can tell whether the native handle came
     * from this process.
     */
    private static final String PROCESS_PID_KEY = "SDK_PID";
    /**
     * Asset copied into the app data directory by prepareMapAssets before any map services exist.
     */
    private static final String CA_CERT_FILE_NAME = "cacert.pem";

    /**
     * Holds the map services used by this view.
     */
    private MapServicesHolder mapContext;
    /**
     * Map controller that is used to interact with it at the underlying level.
     */
    public MapViewController mapViewController;
    /**
     * Controls the UI components shown over the map, such as copyrights, compass, logo and
     * panning and zooming controls.
     */
    public MapUiComponents uiComponentsController;

    /**
     * Provides the map configuration.
     */
    private PriorityConfigProvider configProvider;

    /**
     * Drives frame rendering of the map.
     */
    private FrameDriver mapRenderer;

    /**
     * Provides access for map properties.
     */
    public MapProperties mapProperties = new MapProperties.Builder().build();

    /**
     * Set by onHostSaveInstanceState when the view has an id and cleared by onStart; while true,
     * onDestroy keeps the native map alive instead of calling forceDestroy.
     */
    private boolean isMapBeingRecreated;

    /**
     * Created in init before the map so that save and restore always have a store.
     */
    private MapDatabase mapDatabase;

    /**
     * Both views are looked up from the inflated layout in initView; the background view covers
     * the surface until the map finishes initializing.
     */
    private SurfaceView mapSurfaceView;
    private View mapSurfaceBackgroundView;
    /**
     * Kept so forceDestroy can unregister it and invoke its destroy step by hand.
     */
    private MapSurfaceCallback mapSurfaceHolderCallback;

    /**
     * Built in createMap but attached to the facade only in addMapChangedListeners during
     * onResume.
     */
    public MapChangedListenerAdapter mapChangedListener;
    /**
     * Forwards native map events into mapEventsListenersContainer; added in onResume and removed
     * in onPause.
     */
    private NativeOnMapChangedListener nativeOnMapChangedListener;

    /**
     * Reset by createMap and set by MapChangeHandler once the native map has initialized; gates
     * logo checks and ready callbacks.
     */
    private boolean isMapReady;

    /**
     * Pending callbacks; each is run at most once, after which the list is cleared by
     * notifyMapReadyChanged.
     */
    private final List<OnMapReadyCallback> mapReadyCallback = new ArrayList<>();

    /**
     * Default is built in init; setSnapshotter may replace it, and takeSnapshot always goes
     * through this field.
     */
    private Snapshotter snapshotter;

    /**
     * Map facade built in createMap; most lifecycle, state and listener methods here go through it
     * and assume it is not null.
     */
    private TomtomMap tomtomMap;

    /**
     * These containers outlive pause and resume: they are registered with the publishers in
     * onResume and emptied in onPause.
     */
    private CameraListenersContainer cameraListenersContainer = new CameraListenersContainer();
    private GestureEventsListenersContainer gestureEventsListenersContainer =
        new GestureEventsListenersContainer();

    private MapEventsListenersContainer mapEventsListenersContainer =
        new MapEventsListenersContainer();

    /**
     * Save callbacks run during saveMapState; all callbacks are dropped in onDestroy.
     */
    private MapViewLifecycle mapViewLifecycle = new MapViewLifecycle();

    // Checks the logo once the map is ready and renders a frame.
    private FrameDriver.FrameListener mapRendererListener = () -> {
        // Logo checks need measured surface sizes and ready UI components, so they are skipped
        // until the map has initialized, while rendering happens on every frame.
        if (isMapReady) {
            performLogoChecks();
        }
        mapViewController.render();
    };

    public MapView(Context context) {
        super(context);
        this.init(context);
    }

    public MapView(Context context, MapProperties mapProperties) {
        super(context);
        // Only logs the custom style when one is present; the properties are taken as given.
        mapProperties.customStyleUri().ifJust(style -> Logger4.log.d("load style %s", style));
        this.mapProperties = mapProperties;
        this.init(context);
    }

    @Deprecated
    public MapView(Context context, String styleUrl) {
        // Style and key setters below rebuild mapProperties, so they must run before init, which
        // reads mapProperties when creating services and the config provider.
        super(context);
        Preconditions2.checkNotNull(styleUrl, "Style url can not be null");
        Logger4.log.d("load style %s", styleUrl);
        // Stored in mapProperties only; the style is applied later when the map configuration is
        // built from those properties.
        setCustomMapStyleUrl(styleUrl);
        this.init(context);
    }

    @Deprecated
    public MapView(Context context, Map<String, String> keyConfig) {
        super(context);
        // The keys are converted to ApiKeyType entries and merged into the current default
        // properties.
        setApiKeys(keyConfig);
        this.init(context);
    }

    @Deprecated
    public MapView(Context context, Map<String, String> keyConfig, String styleUrl) {
        super(context);
        setApiKeys(keyConfig);
        Preconditions2.checkNotNull(styleUrl, "Style url can not be null");
        Logger4.log.d("load style %s", styleUrl);
        setCustomMapStyleUrl(styleUrl);
        this.init(context);
    }

    private void setApiKeys(Map<String, String> keyConfig) {
        // Copies the existing properties and replaces only the keys, so a style set earlier is
        // kept.
        this.mapProperties = new MapProperties.Builder(mapProperties)
                                              .keys(parseKeyConfig(keyConfig)).build();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Replaces the default mapProperties with values read from XML; it has to come before init
        // for the same reason as the style setters.
        parseAttrs(context, attrs);
        this.init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        parseAttrs(context, attrs);
        this.init(context);
    }

    public MapView(Context context, MapProperties mapProperties, NativeMapView mapView) {
        super(context);
        mapProperties.customStyleUri().ifJust(style -> Logger4.log.d("load style %s", style));
        this.mapProperties = mapProperties;
        // Same sequence as init(Context) except that the caller supplies the native view, so
        // createNativeMapView is not called.
        this.init(context, mapView);
    }

    public void init(Context context, NativeMapView nativeMapView) {
        Logger4.log.v("init(context = " + context + ")");

        // The view must be inflated first because setDefaultMapConfig and createSnapshotter use
        // the surface view found here.
        initView();
        createMapDatabase(context);
        createMap(nativeMapView);
        setDefaultMapConfig();
        createSnapshotter();
    }

    private int[] getBackgroundColorIds() {
        // Styleable ids handed to MapViewStyleableAttributes in parseAttrs; each getter returns a
        // fresh array.
        return new int[]{R.styleable.MapView_mapBackgroundColor};
    }

    private int[] getStylesUrlIds() {
        return new int[]{R.styleable.MapView_styleUrl};
    }

    private int[] getPaddingIds() {
        // Ids are listed in the order top, left, bottom, right.
        return new int[]{R.styleable.MapView_mapPaddingTop, R.styleable.MapView_mapPaddingLeft,
            R.styleable.MapView_mapPaddingBottom, R.styleable.MapView_mapPaddingRight,};
    }

    /**
     * Initializes the {@link MapView}.
     * <p>
     * Inflates the view, creates the map database, the map and the snapshotter.
     *
     * @param context the current context
     */
    public void init(Context context) {
        Logger4.log.v("init(context = " + context + ")");

        // The order matters: the surface view must exist, the database must exist before any state
        // save, and the map must exist before the surface callback can build it on the surface.
        initView();
        createMapDatabase(context);
        createMap(this.createNativeMapView());
        setDefaultMapConfig();
        createSnapshotter();
    }

    public void initView() {
        Logger4.log.v("initView()");
        // Android saves a view's state only when saving is enabled and the view has an id, which
        // is what drives onSaveInstanceState and the id check in onHostSaveInstanceState.
        this.setSaveEnabled(true);
        View.inflate(getContext(), R.layout.map_view, this);
        this.mapSurfaceView = findViewById(R.id.mapSurfaceView);
        this.mapSurfaceBackgroundView = findViewById(R.id.mapSurfaceBackground);
    }

    public void createMapDatabase(Context context) {
        this.mapDatabase = new RoomMapDatabase(context);
    }

    /**
     * Creates a {@link DefaultSnapshotter} that takes snapshots of the map surface view.
     */
    public void createSnapshotter() {
        this.snapshotter = new DefaultSnapshotter(this, R.id.mapSurfaceView);
    }

    public void createMap(NativeMapView mapView) {
        Logger4.log.v("createMap()");
        // A recreated map is not ready until MapChangeHandler reports initialization again.
        this.isMapReady = false;
        // Runs first; if the certificate copy fails, a RuntimeException stops the map from being
        // created at all.
        this.prepareMapAssets();
        // The services holder must exist before createMapViewController and createTomtomMap, which
        // both read services from it.
        this.mapContext = new MapServicesHolder(getContext(), this.mapProperties, mapView);
        uiComponentsController = createUiComponentsController();
        this.mapViewController = createMapViewController(mapView);
        // Keys are read from mapProperties at this moment; setting keys later does not change this
        // provider.
        this.configProvider =
            PriorityConfigProvider.createProviderDynamicFirst(
                getContext().getApplicationContext(), this.parseApiKeys());
        // The frame driver calls mapRendererListener for each frame once startRenderer is called.
        this.mapRenderer = new FrameDriver(this.mapRendererListener);
        // The UI components controller must already exist because it is passed in as the UI layer.
        this.tomtomMap =
            createTomtomMap(this.mapViewController,
                uiComponentsController,
                this,
                gestureEventsListenersContainer,
                cameraListenersContainer,
                mapEventsListenersContainer);
        this.nativeOnMapChangedListener = new InternalMapEventsListener(mapEventsListenersContainer);

        Logger4.log.d("Map instance with components has been created");

        this.mapChangedListener = new MapChangeHandler(this);
        Logger4.log.v("Map changed listener has been registered");

    }

    /**
     * Public and overridable; recreateLocationSourceIfRequired casts the result to TomtomMapImpl,
     * so a replacement must still produce that type.
     */
    public TomtomMap createTomtomMap(final MapViewController mapViewController,
                                      final UiComponentsLayer uiComponentsLayer,
                                      final UIMapSettings uiMapSettings,
                                      GestureEventsListenersContainer gestureListeners,
                                      CameraListenersContainer cameraListeners,
                                      MapEventsListenersContainer mapEventsListenersContainer) {
        Logger4.log.v(
            "createTomtomMap(" + mapViewController + ","
                + uiComponentsLayer + "," + uiMapSettings + "): " + tomtomMap);


        return new TomtomMapImpl(mapContext, mapViewController, uiComponentsLayer, uiMapSettings,
            gestureListeners, cameraListeners, mapEventsListenersContainer);
    }

    /**
     * Parses attributes of {@link MapView} taken from xml or set from new instance.
     *
     * @param context a context
     * @param attrs attributes to be parsed
     */
    public void parseAttrs(final Context context, final AttributeSet attrs) {
        Logger4.log.v("parseAttrs(context = " + context + ", attrs = " + attrs + ")");

        // Wraps the MapView styleable with the id groups for background colour, style URL, padding
        // and style source.
        final MapViewStyleableAttributes typedArrayWrapper =
            new MapViewStyleableAttributes(
                R.styleable.MapView,
                getBackgroundColorIds(),
                getStylesUrlIds(),
                getPaddingIds(),
                R.styleable.MapView_mapStyleSource
            );

        final CameraPositionAttributes2 cameraPositionAttributes =
            new CameraPositionAttributes2();
        final CameraFocusAreaAttributes mapPaddingAttributes =
            new CameraFocusAreaAttributes();
        final ViewApiKeysResources viewKeysParserResources = new ViewApiKeysResources();

        // Combines the generic attributes with separate parsers for camera position, camera focus
        // area padding and API keys.
        final MapViewAttributesParser mapVariablesParser = new MapViewAttributesParser(
            context,
            typedArrayWrapper,
            new CameraPositionParser(cameraPositionAttributes),
            new CameraFocusAreaParser(mapPaddingAttributes),
            new AttrsApiKeysParser(viewKeysParserResources)
        );

        // The result replaces mapProperties completely; values set earlier are not merged.
        this.mapProperties = mapVariablesParser.parseAttributes(attrs);
    }

    public MapViewController createMapViewController(NativeMapView nativeMapView) {
        // Reads style, traffic and route progress services from mapContext, so it can only run
        // after mapContext is assigned.
        final MapViewController mapViewController = new MapViewControllerImpl(
            nativeMapView,
            mapContext.styleLoader,
            mapContext.routeTrafficService,
            mapContext.routeProgressService);
        Logger4.log.v("createMapViewController(" + nativeMapView + ") :" + mapViewController);
        return mapViewController;
    }

    public MapUiComponents createUiComponentsController() {
        MapUiComponents mapUiComponents = new MapUiComponents(this);
        Logger4.log.v("createUiComponentsController() %s", mapUiComponents);
        return mapUiComponents;
    }

    public void prepareMapAssets() {
        Logger4.log.v("prepareMapAssets()");
        try {
            // Copies the certificate into the app data directory; the same directory is passed to
            // the native config in updateMapConfig.
            AssetUtils.copyAssetFile(getContext(), CA_CERT_FILE_NAME,
                getContext().getApplicationInfo().dataDir);
        } catch (Exception e) {
            Logger4.log.w(e, "prepareAssets(): failed to copy CA CERT");
            // The original exception is only logged, not chained into the thrown one.
            throw new RuntimeException("Failed to copy CA CERT");
        }
    }

    public NativeMapView createNativeMapView() {
        Logger4.log.v("createNativeMapView()");
        // Without the native renderer (a JVM host), the renderer's stand-in takes its place.
        if (!NativeMapViewImpl.LIBRARY_LOADED) {
            return new StandInNativeMapView(getContext().getResources().getDisplayMetrics().density);
        }
        // The native view needs the display density plus the app user agent and version.
        return new NativeMapViewImpl(
            getContext().getResources().getDisplayMetrics().density,
            "2.4.807",
            ResourceUtils.getApplicationUserAgent(getContext()),
            ResourceUtils.getApplicationVersion(getContext()));
    }

    /**
     * Sets the {@link SurfaceHolder} callback which manages the lifecycle of the map surface.
     */
    public void setDefaultMapConfig() {
        // From now on the surface lifecycle, not init, decides when the native map is created and
        // when its surface is replaced.
        this.mapSurfaceHolderCallback = new MapSurfaceCallback(this);
        this.mapSurfaceView.getHolder().addCallback(mapSurfaceHolderCallback);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Logger4.log.v("onSaveInstanceState()");
        // The handle identifies this map's state both in the bundle and in the database.
        long mapConfigHandle = this.mapViewController.getNativeConfigHandle();

        final Bundle bundle = new Bundle();
        bundle.putLong(MAP_CONFIG_HANDLE_KEY, mapConfigHandle);
        bundle.putParcelable(SAVED_INSTANCE_KEY, super.onSaveInstanceState());
        // Recorded so onRestoreInstanceState can tell a restore after process death from an
        // in-process recreation.
        bundle.putInt(PROCESS_PID_KEY, Process.myPid());
        // Any earlier row for this handle is removed before inserting, which keeps at most one
        // stored state per handle.
        deleteMapState(mapConfigHandle);
        saveMapState();
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Logger4.log.v("onRestoreInstanceState()");
        final Bundle bundle = (Bundle) state;

        // A missing key reads as 0.
        final long mapConfigurationHandle = bundle.getLong(MAP_CONFIG_HANDLE_KEY);
        // A bundle from another process, or one without a pid (read as -1), has its stored state
        // deleted first, so the restore below has nothing to apply to a handle that belongs to a
        // dead process.
        if (bundle.getInt(PROCESS_PID_KEY, -1) != Process.myPid()) {
            deleteMapState(mapConfigurationHandle);
        }

        // After restoring, the row is deleted so it cannot be applied twice.
        restoreMapState(mapConfigurationHandle);
        deleteMapState(mapConfigurationHandle);
        // The state is passed to FrameLayout in its original form, unwrapped from the bundle.
        super.onRestoreInstanceState(bundle.getParcelable(SAVED_INSTANCE_KEY));
    }

    private void deleteMapState(long nativeMapHandle) {
        Logger4.log.v("deleteMapState()");
        this.mapDatabase.deleteMapStates(nativeMapHandle);
    }

    private void saveMapState() {
        Logger4.log.v("saveMapState()");
        // Each settings object writes its own part into one MapState, which becomes a single
        // database row.
        MapState mapState = new MapState();

        this.tomtomMap.getRouteSettings().onViewStateSave(mapState);
        this.tomtomMap.getMarkerSettings().onViewStateSave(mapState);
        this.tomtomMap.getOverlaySettings().onViewStateSave(mapState);
        this.tomtomMap.getDrivingSettings().onViewStateSave(mapState);
        this.tomtomMap.getTrafficSettings().onViewStateSave(mapState);
        this.tomtomMap.getUiSettings().onViewStateSave(mapState);
        mapState.gesturesConfiguration = this.tomtomMap.getGesturesConfiguration();
        // Runs only when a GPS indicator is present; its class name is stored alongside the JSON
        // so restoreMapState can rebuild the same concrete type.
        FuncUtils.apply(tomtomMap.getGpsPositionIndicator(), gpsIndicator -> {
            mapState.gpsIndicatorType = gpsIndicator.getClass().getName();
            mapState.gpsIndicator = GsonUtils.serializeForName(gpsIndicator, gpsIndicator.getClass());
        });
        // The handle is taken again here so that the row is stored under the same handle as in the
        // bundle.
        mapState.nativeMapHandle = this.mapViewController.getNativeConfigHandle();

        // Registered lifecycle callbacks get their save action before the row is written.
        this.mapViewLifecycle.callbacks.doOnEachCallback(MapViewLifecycle.saveStateAction);
        this.mapDatabase.insertMapState(mapState);
    }

    private void restoreMapState(long nativeMapHandle) {
        Logger4.log.v("restoreMapState()");
        final MapState mapState = this.mapDatabase.getMapStates(nativeMapHandle);

        if (mapState != null) {
            // The controller takes over the saved native handle before the settings objects
            // restore their parts.
            this.mapViewController.setNativeConfigHandle(mapState.nativeMapHandle);
            this.tomtomMap.getMarkerSettings().onViewStateRestored(mapState);
            this.tomtomMap.getOverlaySettings().onViewStateRestored(mapState);
            this.tomtomMap.getRouteSettings().onViewStateRestored(mapState);
            this.tomtomMap.getDrivingSettings().onViewStateRestored(mapState);
            this.tomtomMap.getTrafficSettings().onViewStateRestored(mapState);
            this.tomtomMap.updateGesturesConfiguration(mapState.gesturesConfiguration);
            this.tomtomMap.getUiSettings().onViewStateRestored(mapState);

            // An empty or missing indicator string leaves the current indicator alone.
            if (!TextUtils.isEmpty(mapState.gpsIndicator)) {
                // Deserializing by the stored class name can fail or yield another type; in either
                // case the Try swallows it and the indicator is not replaced.
                Try.of(() ->
                    GsonUtils.deserializeForName(mapState.gpsIndicator, mapState.gpsIndicatorType))
                    .cast(GpsIndicator.class)
                    .ifSuccess(tomtomMap::setGpsPositionIndicator);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture service sees every event first; FrameLayout handling runs only when it does
        // not consume the event.
        return mapContext.gestureService.handleGestureEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Starts rendering the map.
     */
    public void startRenderer() {
        Logger4.log.d("startRenderer");
        Logger4.log.d("start() %s", this.mapRenderer);
        // The running flag is set before posting the first frame callback.
        this.mapRenderer.running = true;
        this.mapRenderer.choreographer.postFrameCallback(this.mapRenderer.frameCallback);
    }

    /**
     * Stops rendering the map.
     */
    public void stopRenderer() {
        Logger4.log.d("stopRenderer");
        Logger4.log.d("stop %s", this.mapRenderer);
        this.mapRenderer.running = false;
        // Removing the callback cancels any frame that has been posted but not yet run.
        this.mapRenderer.choreographer.removeFrameCallback(this.mapRenderer.frameCallback);
    }

    /**
     * Notifies that an {@code Activity.onStart()} method of the {@link Activity} the view is in,
     * has been called.
     * <p>
     * Marks that view is not being recreated.
     */
    public void onStart() {
        Logger4.log.d("onStart()");
        // Clearing the flag here means an onDestroy after a normal stop, with no save in between,
        // performs a full forceDestroy.
        this.isMapBeingRecreated = false;
    }

    /**
     * Notifies that an {@code Activity.onStop()} method of the {@link Activity} the view is in,
     * has been called.
     * <p>
     * The map keeps its state: a stopped view is either started again or destroyed.
     */
    public void onStop() {
        Logger4.log.d("onStop()");
    }

    /**
     * Notifies that the host of the view is saving its instance state.
     * <p>
     * Marks the view as being recreated when it has an id.
     */
    public void onHostSaveInstanceState() {
        Logger4.log.d("onHostSaveInstanceState()");
        // If we are about to perform a destroy-start cycle don't release map resources.
        if (getId() != NO_ID) {
            // A view without an id gets no saved state, so its map cannot be restored and is fully
            // destroyed later.
            this.isMapBeingRecreated = true;
        }
    }

    /**
     * Notifies that an {@code Activity.onDestroy()} method of the {@link Activity} the view is in,
     * has been invoked.
     * <p>
     * Frees up resources. If the view is being recreated, the map itself is not destroyed.
     */
    public void onDestroy() {
        Logger4.log.d("onDestroy()");
        // The services holder is disposed on every destroy, even when the native map itself is
        // kept for recreation.
        this.mapViewLifecycle.callbacks.removeAllCallbacks();
        this.mapContext.dispose();

        if (!this.isMapBeingRecreated) {
            this.forceDestroy();
        }
    }

    /**
     * Notifies that an {@code Activity.onPause()}  method of the {@link Activity} the view is in,
     * has been invoked.
     * <p>
     * Deactivates the location source and removes the map, camera, gesture and UI component
     * listeners.
     */
    public void onPause() {
        Logger4.log.d("onPause()");
        // Pause undoes what onResume added, so resume and pause calls have to alternate.
        this.deactivateLocationSource();
        this.removeMapChangedListeners();
        removeMapEventsListeners();
        // Camera change listening stops before the containers are unregistered and emptied.
        this.mapContext.cameraEventsService.stopListeningForCameraChanges();
        this.mapContext.cameraEventsPublisher.unregister(cameraListenersContainer);
        this.mapContext.gestureEventsPublisher.unregister(gestureEventsListenersContainer);
        this.cameraListenersContainer.removeListeners();
        this.gestureEventsListenersContainer.removeListeners();

        uiComponentsController.copyrightsExtension.onPause();
        final MapViewHolder logoController = uiComponentsController.logoCopyrightHelper;
        // The paused flag makes performLogoChecks skip scheduling, and disposing the holder
        // cancels any scheduled logo work.
        logoController.isPaused = true;
        logoController.logoDisposable.dispose();
        // Every UI click and status callback set in onResume is cleared so no view keeps a
        // reference to the map while paused.
        uiComponentsController.map.removeOnCameraChangedListener(uiComponentsController);
        uiComponentsController.compassView.setOnMapComponentClickCallback(null);
        uiComponentsController.currentLocationView.setLocationStatusListener(null);
        uiComponentsController.currentLocationView.setOnMapComponentClickCallback(null);
        uiComponentsController.panningControlsView.setArrowButtonsClickListener(null);
        uiComponentsController.zoomingControlsView.setZoomButtonsClickListener(null);
    }

    /**
     * Notifies the {@link MapView} that {@code Activity.onResume()} method of the activity this
     * view is in, has been called.
     * <p>
     * Registers the map, camera and gesture listeners, resumes the map controller and sets up
     * the UI components.
     */
    public void onResume() {
        Logger4.log.d("onResume()");

        Logger4.log.d("MapViewController on map changed listeners added");
        // Native map events are registered before the gesture and camera listeners are attached.
        this.addMapChangedListeners();

        this.addInternalMapEventsListeners();
        this.mapContext.cameraEventsService.startListeningForCameraChanges();
        this.mapContext.cameraEventsPublisher.register(cameraListenersContainer);
        this.mapContext.gestureEventsPublisher.register(gestureEventsListenersContainer);

        // The controller is resumed before the UI components are wired to the map.
        this.mapViewController.onResume();

        uiComponentsController.map = this.tomtomMap;
        Logger4.log.v("initCopyrights()");
        // A new extension is built on each resume using the maps key from the current
        // configuration.
        uiComponentsController.copyrightsExtension = new CopyrightsExtension(
            uiComponentsController.map.getUiSettings(),
            uiComponentsController.copyrightsTextView,
            uiComponentsController.mapView.createMapConfig().get("OnlineMaps.Key").getValue());
        uiComponentsController.copyrightsExtension.setupCopyrightsCaption();
        uiComponentsController.copyrightsTextView.setOnClickListener(
            new MapUiComponents.CopyrightsClickListener(
                uiComponentsController.copyrightsExtension, uiComponentsController.map));
        uiComponentsController.copyrightsExtension.onResume();
        uiComponentsController.logoCopyrightHelper.isPaused = false;
        // onPause disposed the old holder, which would dispose new logo work at once.
        uiComponentsController.logoCopyrightHelper.logoDisposable = new SerialDisposable();
        // The UI controller listens for camera changes, for example to update the compass, until
        // onPause removes it.
        this.tomtomMap.addOnCameraChangedListener(uiComponentsController);
        uiComponentsController.compassView.setOnMapComponentClickCallback(
            new MapUiComponents.ResetBearingCallback(this.tomtomMap));
        uiComponentsController.currentLocationView.setLocationStatusListener(
            new MapUiComponents.MyLocationStatusListener(this.tomtomMap));
        uiComponentsController.currentLocationView.setOnMapComponentClickCallback(
            new MapUiComponents.CenterOnLocationCallback(this.tomtomMap));
        uiComponentsController.panningControlsView.setArrowButtonsClickListener(
            new MapUiComponents.PanningClickListener(this.tomtomMap));
        uiComponentsController.zoomingControlsView.setZoomButtonsClickListener(
            new MapUiComponents.ZoomButtonsClickListener(this.tomtomMap));
    }

    private void removeMapEventsListeners() {
        // Only gesture containers are cleared here; camera and map-changed listeners are handled
        // by their own removal calls in onPause.
        gestureEventsListenersContainer.removeListeners();
    }

    private void addInternalMapEventsListeners() {
        // Tap handlers for markers, overlays, routes and traffic are added in this order each time
        // onResume runs.
        gestureEventsListenersContainer.getOnMapTapListeners().addCallback(tomtomMap.getMarkerSettings());
        gestureEventsListenersContainer.getOnMapTapListeners().addCallback(tomtomMap.getOverlaySettings());
        gestureEventsListenersContainer.getOnMapTapListeners().addCallback(tomtomMap.getRouteSettings());
        gestureEventsListenersContainer.getOnMapTapListeners().addCallback(tomtomMap.getTrafficSettings());
        // Only markers get a default drag listener.
        gestureEventsListenersContainer.getOnMapDragListeners().addCallback(tomtomMap.getMarkerSettings().getDefaultOnMapDragListener());
    }

    @Override
    public void setStyleUrl(String styleUrl) {
        Logger4.log.v("setStyleUrl(styleUrl = " + styleUrl + ")");
        // Guards against a null mapProperties before the builder copies it.
        if (this.mapProperties == null) {
            this.mapProperties = new MapProperties.Builder().build();
        }

        // Recording the URL in mapProperties means the next map configuration built from those
        // properties, for example after the surface is recreated, uses the same style.
        setCustomMapStyleUrl(styleUrl);
        // The style itself is loaded at once through the viewport.
        this.mapContext.mapViewport.loadStyleUrl(styleUrl);
        Logger4.log.v("Style has been loaded");
    }

    @Override
    public void setStyleJson(String styleJson) {
        Logger4.log.v("setStyleJson(styleJson = " + styleJson + ")");
        // Unlike setStyleUrl, the JSON is not recorded in mapProperties.
        this.mapContext.mapViewport.loadStyleJson(styleJson);
    }

    /**
     * Sets a reference for snapshotter instance that will be used to take a snapshot of displayed
     * map.
     *
     * @param snapshotter allows to take snapshot
     */
    @Override
    public void setSnapshotter(Snapshotter snapshotter) {
        Logger4.log.v("setSnapshotter(snapshotter = " + snapshotter + ")");
        this.snapshotter = snapshotter;
    }

    public TomtomMapCallback.OnMapChangedListener getMapChangeListener() {
        return this.mapChangedListener;
    }

    private void addMapChangedListeners() {
        // The native listener feeds mapEventsListenersContainer, and the facade listeners below
        // are then added to that container through the map facade.
        this.mapViewController.addMapChangedListener(nativeOnMapChangedListener);
        this.tomtomMap.addOnMapChangedListener(mapChangedListener);
        this.tomtomMap.addOnMapChangedListener(this.tomtomMap.getMarkerSettings());
        this.tomtomMap.addOnMapChangedListener(tomtomMap.getTrafficSettings());
    }

    private void removeMapChangedListeners() {
        this.mapViewController.removeMapChangedListener(nativeOnMapChangedListener);
        // All map-changed callbacks are dropped, including those added by addMapChangedListeners;
        // onResume adds them again.
        this.mapEventsListenersContainer.getOnMapChangedListeners().removeAllCallbacks();
    }

    /**
     * Holds the view so native callbacks can reach its private readiness and UI methods.
     */
    public static final class MapChangeHandler extends MapChangedListenerAdapter {

        public final MapView mapView;

        public MapChangeHandler(MapView mapView) {
            this.mapView = mapView;
        }

        @Override
        public final void onDidFinishInitializingMap() {
            Logger4.log.d("onDidFinishInitializingMap()");
            // Readiness is set first so notifyMapReadyChanged at the end does not return early.
            mapView.isMapReady = true;
            // The indicator must exist before verifyGpsStatus, which may hide it when GPS cannot
            // be used.
            mapView.createGpsIndicator();
            mapView.verifyGpsStatus();
            mapView.recreateLocationSourceIfRequired();
            // The background stays visible until the first initialization so nothing shows through
            // the surface before the map draws.
            mapView.hideMapBackground();
            mapView.notifyMapReadyChanged();
        }

        @Override
        public final void onDidFinishLoadingStyle() {
            super.onDidFinishLoadingStyle();
            // The rich POI layer is turned off again after every style load, because each load can
            // bring it back.
            mapView.tomtomMap.getPoiSettings().turnOffRichPoiLayer();
        }
    }

    private void notifyMapReadyChanged() {
        Logger4.log.v("notifyMapReadyChanged()");
        if (!this.isMapReady) {
            Logger4.log.d("not ready yet");
            return;
        }

        // The list is copied and cleared before callbacks run, so a callback that registers
        // another callback does not alter the list being iterated; the new one is handled by its
        // own notify call.
        final List<OnMapReadyCallback> listCopy = new ArrayList<>(mapReadyCallback);
        mapReadyCallback.clear();
        // Each callback receives the map facade, and any callback added after this point fires at
        // once because the map is already ready.
        FuncUtils.forEach(listCopy, mapCallback -> mapCallback.onMapReady(tomtomMap));
    }

    private void hideMapBackground() {
        mapSurfaceBackgroundView.setVisibility(GONE);
    }

    private void recreateLocationSourceIfRequired() {
        // Only maps with my-location enabled get the location source reactivated after
        // initialization.
        if (this.tomtomMap.isMyLocationEnabled()) {
            ((TomtomMapImpl) this.tomtomMap).activateLocationSource();
            Logger4.log.v("GPS radius listener has been recreated");
        }
    }

    private void deactivateLocationSource() {
        Logger4.log.v("deactivateLocationSource()");
        // Paired with recreateLocationSourceIfRequired; onPause always deactivates, whatever the
        // my-location setting.
        this.tomtomMap.getLocationSource().deactivate();
    }

    public void verifyGpsStatus() {
        // When the device cannot use GPS, an existing indicator is hidden rather than removed.
        if (!GpsUtils.canUseGps(getContext())) {
            FuncUtils.apply(
                this.tomtomMap.getGpsPositionIndicator(), MapView::hideGpsIndicator);
        }
    }

    public void forceDestroy() {
        Logger4.log.d("forceDestroy()");

        // Rendering stops first so no frame reaches a controller that is being destroyed.
        stopRenderer();
        this.mapContext.cameraEventsService.cancelEvents();
        // The callback is removed before it is invoked by hand, so the holder does not call
        // surfaceDestroyed on it a second time.
        this.mapSurfaceView.getHolder().removeCallback(this.mapSurfaceHolderCallback);
        this.mapSurfaceHolderCallback.surfaceDestroyed(this.mapSurfaceView.getHolder());
        // The controller is destroyed last, after the surface has been released.
        this.mapViewController.onDestroy();
    }

    /**
     * Creates {@link DefaultGpsPositionIndicator} if it is not present yet.
     * <p>
     * If already created call is ignored.
     */
    public void createGpsIndicator() {
        Logger4.log.v("createGpsIndicator()");

        // Keeps any indicator set earlier, including one restored from saved state.
        if (this.tomtomMap.getGpsPositionIndicator().isJust()) {
            Logger4.log.v("skipping, indicator already present!");
            return;
        }
        Logger4.log.v("creating new indicator");
        this.tomtomMap.setGpsPositionIndicator(new DefaultGpsPositionIndicator());
    }

    /**
     * Provides access to configuration that is currently loaded
     *
     * @return current map configuration.
     */
    public Configuration createMapConfig() {
        // The provider returns a configuration on each call; callers such as updateMapConfig call
        // this twice.
        Configuration configuration = configProvider.provideConfiguration();
        Logger4.log.v("createMapConfig() ");
        return configuration;
    }

    /**
     * Updates map configuration.
     * <p>
     * Builds new configuration with required parameters and passes it to the
     * {@link MapViewController}.
     *
     * @param surfaceHolder the holder of the map surface
     */
    public void updateMapConfig(SurfaceHolder surfaceHolder) {
        Logger4.log.v("updateMapConfig(holder = " + surfaceHolder + ")");

        // Both the holder and its surface must be present, since the native map is created
        // directly on that surface.
        Preconditions2.checkNotNull(surfaceHolder, "surface holder cannot be null");
        Preconditions2.checkNotNull(surfaceHolder.getSurface(), "surface cannot be null");

        // Starts from mapProperties, so style and keys given at construction or through
        // setStyleUrl end up in the native config.
        final MapConfiguration.Builder configBuilder = new MapConfiguration.Builder(this.mapProperties);
        configBuilder.endpointConfigFile = ConfigFileLoader.getConfigFileAsBytes(getContext());
        configBuilder.applicationDataDir = getContext().getApplicationInfo().dataDir;
        // The tile cache database is placed in the app cache directory.
        configBuilder.cachePath = getContext().getCacheDir() + File.separator + "tomtom-cache.db";
        configBuilder.assetPath = "asset://";
        configBuilder.mapStyleSource = this.mapProperties.mapStyleSource();


        final String mapsKeyValue = this.createMapConfig().get("OnlineMaps.Key").getValue();
        // Keys supplied in mapProperties take precedence; the configured value is used only when
        // the key is missing, e.g. properties with only a traffic key take the maps key from
        // configuration.
        if (!configBuilder.keys.containsKey(ApiKeyType.MAPS_API_KEY)) {
            configBuilder.keys.put(ApiKeyType.MAPS_API_KEY, mapsKeyValue);
        }

        final String trafficKeyValue = this.createMapConfig().get("OnlineTraffic.Key").getValue();
        if (!configBuilder.keys.containsKey(ApiKeyType.TRAFFIC_API_KEY)) {
            configBuilder.keys.put(ApiKeyType.TRAFFIC_API_KEY, trafficKeyValue);
        }

        final MapConfiguration mapConfig = configBuilder.build();

        // Creates the native map on the given surface using the app assets and the built
        // configuration.
        this.mapViewController.createMap(
            surfaceHolder.getSurface(), getResources().getAssets(), mapConfig);
    }

    /**
     * Updates the surface of the {@link MapViewController}.
     *
     * @param surfaceHolder the holder of the map surface
     */
    public void updateMapSurface(SurfaceHolder surfaceHolder) {
        Logger4.log.v("updateMapSurface(holder = " + surfaceHolder + ")");

        Preconditions2.checkNotNull(surfaceHolder, "surface holder cannot be null");
        Preconditions2.checkNotNull(surfaceHolder.getSurface(), "surface cannot be null");

        // Only the surface is swapped; the native map and its configuration stay the same.
        this.mapViewController.updateSurface(surfaceHolder.getSurface());
        if (this.tomtomMap.getDrivingSettings() instanceof DrivingController) {
            final DrivingController controller = (DrivingController) tomtomMap.getDrivingSettings();
            // A driving controller with a tracking position gets its chevron screen position set
            // again after the surface change.
            controller.trackingPosition.ifJust(controller::setChevronScreenPosition);
        }
    }

    private void setCustomMapStyleUrl(final String styleUrl) {
        // Copies the current properties so the keys and other settings are kept.
        this.mapProperties = new MapProperties.Builder(this.mapProperties).customStyleUri(styleUrl).build();
    }

    /**
     * Controls whether the map surface is placed on top of another surface view in the window.
     *
     * @param isMediaOverlay flag if the map surface should be placed as a media overlay.
     */
    public void setZOrderMediaOverlay(final boolean isMediaOverlay) {
        // Only affects surface layering; it must be called before the surface is attached to the
        // window for Android to honour it.
        this.mapSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
    }

    private Map<String, String> parseApiKeys() {

        // Converts typed keys to their string form for the config provider; a null mapProperties
        // gives an empty map.
        final Map<String, String> ret = new HashMap<>();
        if (mapProperties != null) {
            final Map<ApiKeyType, String> map = mapProperties.keys();
            for (ApiKeyType apiKeyType : map.keySet()) {
                ret.put(apiKeyType.value(), map.get(apiKeyType));
            }
        }

        return ret;
    }

    private Map<ApiKeyType, String> parseKeyConfig(Map<String, String> config) {
        final Map<ApiKeyType, String> ret = new HashMap<>();
        // If two input strings map to the same ApiKeyType, the last one visited wins, and HashMap
        // iteration order is not defined.
        Set<String> keys = config.keySet();
        for (String key : keys) {
            ret.put(ApiKeyType.of(key), config.get(key));
        }
        return ret;
    }

    @Override
    public void setStyleJson(final String styleJson, final LayerSetConfiguration layerSetConfiguration) {
        // Loads the style together with a layer set configuration; mapProperties is not updated.
        this.mapContext.mapViewport.loadStyleJsonWithLayers(styleJson, layerSetConfiguration);
    }

    @Override
    public void setStyleUrl(final String styleUrl, final LayerSetConfiguration layerSetConfiguration) {
        this.mapContext.mapViewport.loadStyleUrlWithLayers(styleUrl, layerSetConfiguration);
    }

    @Override
    public void loadDefaultStyle() {
        // Goes straight to the native view held by the viewport.
        Logger4.log.v("loadDefaultStyle()");
        Logger4.log.v("loadDefaultStyle()");
        ((NativeMapView) this.mapContext.mapViewport.nativeMapView).loadDefaultStyle();
    }

    private static void hideGpsIndicator(GpsIndicator indicator) {
        // Used as a method reference by verifyGpsStatus.
        indicator.hide();
    }

    @Override
    public CurrentLocationView getCurrentLocationView() {
        return uiComponentsController.currentLocationView;
    }

    @Override
    public LogoView getLogoView() {
        return uiComponentsController.logoView;
    }

    @Override
    public CompassView getCompassView() {
        return uiComponentsController.compassView;
    }

    @Override
    public CopyrightsView getCopyrightsView() {
        return (CopyrightsView) uiComponentsController.copyrightsTextView;
    }

    @Override
    public ZoomingControlsView getZoomingControlsView() {
        return uiComponentsController.zoomingControlsView;
    }

    @Override
    public PanningControlsView getPanningControlsView() {
        return uiComponentsController.panningControlsView;
    }

    @Override
    public ViewGroup getMarkerBalloonsLayerView() {
        return this.uiComponentsController.markerBalloonsLayer;
    }

    /**
     * Scales the logo to the map height and, while the logo controller is active and the logo
     * container is not shown, schedules a delayed task for it.
     */
    private void performLogoChecks() {
        // Sizes are taken from the surface view, which is zero until layout has run.
        final double mapWidth = mapSurfaceView.getWidth();
        final double mapHeight = mapSurfaceView.getHeight();
        final MapViewHolder logoController = uiComponentsController.logoCopyrightHelper;
        if (!(mapHeight <= 0.0) && !(mapWidth <= 0.0)) {
            final Context context = logoController.context;
            // Outside an Activity the screen height is 0, so the ratio becomes infinity and the
            // large logo is used.
            final double screenHeight = context instanceof Activity
                ? logoController.displayHelper.getScreenHeightInPixels((Activity) context) : 0.0;
            // Maps under half the screen height get the small logo height and a hidden logo, e.g.
            // 800 / 1920 ≈ 0.42; 1200 / 1920 = 0.625 keeps the full height and a visible logo.
            if (mapHeight / screenHeight < 0.5) {
                final int height = (int) context.getResources().getDimension(R.dimen.logo_height_small);
                logoController.logoContainer.getLayoutParams().height = height;
                logoController.logoView.getLayoutParams().height = height;
                logoController.logoView.setVisibility(GONE);
            } else {
                final int height = (int) context.getResources().getDimension(R.dimen.logo_height);
                logoController.logoContainer.getLayoutParams().height = height;
                logoController.logoView.getLayoutParams().height = height;
                logoController.logoView.setVisibility(VISIBLE);
            }
        } else {
            Logger4.log.d("scaleLogoContainer(): map not initialized, skipping");
        }

        final MapViewHolder logo = uiComponentsController.logoCopyrightHelper;
        // Nothing is scheduled while paused; onPause sets this flag and onResume clears it.
        if (!logo.isPaused) {
            final View logoContainer = logo.logoContainer;
            // Scheduling happens only when the container has a non-negative measured height, a
            // measured width of zero or less, and is not visible.
            if (!(logoContainer.getMeasuredHeight() < 0 || logoContainer.getMeasuredWidth() > 0
                || logoContainer.getVisibility() == VISIBLE)) {
                final TimeUnit unit = TimeUnit.MILLISECONDS;
                final Scheduler timerScheduler = Schedulers.computation();
                final Scheduler scheduler = logo.scheduler;
                // The serial holder disposes any previous task when it is replaced, so at most one
                // logo task is pending.
                logo.logoDisposable.replace(
                    Completable.timer(0, unit, timerScheduler).subscribeOn(scheduler).subscribe());
            }
        }
    }

    @Override
    public void takeSnapshot(SnapshotCallback snapshotCallback) {
        Logger4.log.v("takeSnapshot()");
        // Uses whichever snapshotter is current, the default or the one set through
        // setSnapshotter.
        this.snapshotter.takeSnapshot(snapshotCallback);
    }

    public void addOnMapReadyCallback(OnMapReadyCallback onMapReadyCallback) {
        Logger4.log.v("addOnMapReadyCallback(callback = " + onMapReadyCallback + ")");

        // Duplicates are dropped using equals, so the same callback registered twice runs once.
        if (!mapReadyCallback.contains(onMapReadyCallback)) {
            mapReadyCallback.add(onMapReadyCallback);
            Logger4.log.d("On map ready callback has been added");
        }
        // If the map is already ready, the callback runs immediately, inside this call.
        notifyMapReadyChanged();
    }
}
