package com.obsatro.online.sdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsatro.core.maps.StandInNativeMapView;
import com.obsatro.online.sdk.common.internal.LocationSource;
import com.obsatro.online.sdk.common.internal.LocationUpdateListener;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.MapTilesType;
import com.obsatro.online.sdk.map.snapshot.SnapshotCallback;
import com.obsatro.online.sdk.routing.OnlineRoutingApi;
import com.obsatro.online.sdk.common.internal.RoutingApi;
import com.obsatro.online.sdk.routing.data.FullRoute;
import com.obsatro.online.sdk.routing.data.RouteQueryBuilder;
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeArea;
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeBudgetDescriptor;
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeSpecification;
import com.obsatro.online.sdk.map.ui.arrowbuttons.ArrowButtonsGroup;
import com.obsatro.online.sdk.map.ui.zoom.ZoomButtonsGroup;

import com.obsatro.online.sdk.utils.config.ConfigFile;
import com.obsatro.online.sdk.utils.config.ConfigFileProvider;
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The maps SDK's other map-side jobs (traffic, tiles, POIs, driving mode, widgets, config,
 * copyrights) through
 * TomtomMap on the renderer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkMapFeaturesTest {

    /**
     * Kept so tests can read renderer state directly, such as POI visibility, without going
     * through the map API.
     */
    private StandInNativeMapView renderer;
    private MapView mapView;
    /**
     * Set only by the ready callback during showMap. If the map never becomes ready, every test
     * fails on a null map.
     */
    private TomtomMap map;

    /**
     * Follows the order a shown map goes through: attach to the activity, start and resume, then
     * surface creation, then the ready callback. The final idle gives the paused Choreographer 100
     * ms of clock, enough for several frames, so the map can become ready.
     */
    @Before
    public void showMap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The renderer is built with the display density the activity's resources report.
        renderer = new StandInNativeMapView(activity.getResources().getDisplayMetrics().density);
        mapView = new MapView(activity, new MapProperties.Builder().build(), renderer);
        activity.setContentView(mapView);
        mapView.onStart();
        mapView.onResume();
        MapSurfaceHost.showSurface(mapView);
        mapView.addOnMapReadyCallback(readyMap -> map = readyMap);
        idle(100);
    }

    /**
     * idleFor moves the main looper's clock forward by millis and runs everything that falls due,
     * including frame callbacks.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void trafficLayersTurnOnAndOff() {
        TrafficSettings traffic = map.getTrafficSettings();
        // Flow and incidents are turned on separately, and each flag is checked on its own.
        traffic.turnOnVectorTrafficFlowTiles();
        traffic.turnOnVectorTrafficIncidents();
        assertTrue(traffic.isTrafficVectorFlowEnabled());
        assertTrue(traffic.isTrafficIncidentsEnabled());
        // One call turns off both flow and incidents.
        traffic.turnOffTraffic();
        assertFalse(traffic.isTrafficFlowEnabled());
        assertFalse(traffic.isTrafficIncidentsEnabled());
    }

    @Test
    public void rasterTrafficFlowReportsItsOwnStyle() {
        TrafficSettings traffic = map.getTrafficSettings();
        // The getter returns the same style type that was passed in.
        traffic.turnOnRasterTrafficFlowTiles(new TrafficFlowType.ReducedSensitivityTrafficFlowStyle());
        assertTrue(traffic.getTrafficRasterFlowStyle() instanceof TrafficFlowType.ReducedSensitivityTrafficFlowStyle);
    }

    @Test
    public void tilesTypeIsSwitched() {
        map.getUiSettings().setMapTilesType(MapTilesType.RASTER);
        assertEquals(MapTilesType.RASTER, map.getUiSettings().getMapTilesType());
        // Turning tiles off through tiles() shows up in the UI settings as NONE.
        map.tiles().turnOff();
        assertEquals(MapTilesType.NONE, map.getUiSettings().getMapTilesType());
    }

    @Test
    public void poisAreHiddenAndShown() {
        // Visibility is read straight from the renderer with no idle in between, so hide and show
        // must reach the renderer within the call.
        map.getPoiSettings().hide();
        assertFalse(renderer.arePoisVisible());
        map.getPoiSettings().show();
        assertTrue(renderer.arePoisVisible());
    }

    @Test
    public void drivingModeTracksTheChevron() {
        // A 16x16 solid-blue bitmap gives the icon real pixels. The same icon is passed as both
        // arguments of ChevronBuilder.create.
        Bitmap arrow = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        arrow.eraseColor(Color.BLUE);
        Icon icon = Icon.Factory.fromDrawable("chevron", new BitmapDrawable(mapView.getResources(), arrow));
        Chevron chevron = map.getDrivingSettings().addChevron(ChevronBuilder.create(icon, icon)
            .initialPosition(new ChevronPosition.Builder(new LatLng(52.0, 5.0), 1000L).build()));
        // Tracking starts from the initial position at time 1000, and 100 ms of frames bring the
        // centre to latitude 52.0.
        map.getDrivingSettings().startTracking(chevron);
        idle(100);
        assertTrue(map.getDrivingSettings().isTracking());
        assertEquals(52.0, map.getCenterOfMap().getLatitude(), 1e-4);
        // The new position carries time 2000, later than the first. Within 100 ms of frames the
        // camera must have followed it to longitude 5.2.
        chevron.setPosition(new ChevronPosition.Builder(new LatLng(52.1, 5.2), 2000L).build());
        idle(100);
        assertEquals(5.2, map.getCenterOfMap().getLongitude(), 1e-4);
        map.getDrivingSettings().stopTracking();
        assertFalse(map.getDrivingSettings().isTracking());
    }

    @Test
    public void zoomButtonZoomsTheMapIn() {
        // One press of zoom-in must add exactly one level once 500 ms of animation time have
        // passed.
        double before = map.getZoomLevel();
        ZoomButtonsGroup zoom = (ZoomButtonsGroup) map.getUiSettings().getZoomingControlsView();
        zoom.getZoomInButton().performClick();
        idle(500);
        assertEquals(before + 1, map.getZoomLevel(), 1e-6);
    }

    /**
     * Returns when the condition holds or after 15 s of wall time. It does not fail on timeout;
     * callers assert afterwards. Each round advances the looper 50 ms and sleeps 10 ms, so at most
     * about 1500 rounds run, up to roughly 75 s of looper time. One more idle(50) always runs
     * after the loop, letting work started by the final step settle. Package-private and static so
     * SdkMapViewTest can use it.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Real time for the work off the main thread (SystemClock.sleep would move only the device's clock).
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(10);
        }
        idle(50);
    }

    @Test
    public void configAssetKeepsTheLogoAndTheEndpointsSetting() {
        // Clears the loader's configFile field so the next call cannot return a value left there
        // by another test.
        ConfigFileLoader.INSTANCE.configFile = null;
        ConfigFile config = ConfigFileLoader.INSTANCE.getConfigFile(mapView.getContext());
        assertTrue(config.getDisplayConfg().enableLogo());
        assertEquals(ConfigFileProvider.DEFAULT_ENDPOINT, ConfigFileLoader.INSTANCE.getRoutingEndpoint(mapView.getContext()));
        // An alpha of 255 is fully opaque, in line with the logo being enabled in the config.
        assertEquals(255, ((ImageView) map.getUiSettings().getLogoView()).getImageAlpha());
        // A truncated JSON body is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
            () -> ConfigFileProvider.create("{display".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void copyrightsCaptionAndDialogComeFromTheCopyrightsService() throws InterruptedException {
        TextView caption = mapView.findViewById(R.id.copyright_text_view);
        idleUntil(() -> caption.getText().toString().contains("Stand-in"));
        assertEquals("\u00a9 Stand-in map data", caption.getText().toString());

        caption.performClick();
        // The dialog found while waiting is kept: the latest dialog may change once the looper idles again.
        TextView[] shown = new TextView[1];
        // The condition itself stores the dialog's text view, so the assertions use the view that
        // matched.
        idleUntil(() -> {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            shown[0] = dialog == null ? null : dialog.findViewById(R.id.copyrights_dialog_textview);
            return shown[0] != null && shown[0].getText().toString().contains("General Copyrights");
        });
        TextView text = shown[0];
        assertNotNull("the copyrights dialog's text", text);
        assertTrue(text.getText().toString().contains("General Copyrights"));
        assertTrue(text.getText().toString().contains("Stand-in map data, drawn by no one"));
    }

    @Test
    public void snapshotCopiesTheMapIntoABitmap() throws InterruptedException {
        // Laying the view out at 320x240 gives the surface a size. The assertions compare against
        // the surface's own size rather than these numbers.
        mapView.layout(0, 0, 320, 240);
        List<Object> results = new ArrayList<>();
        // Success and error both go into one list, so the first entry decides the outcome. On
        // error, the cast below fails with a ClassCastException instead of waiting out the
        // timeout.
        mapView.takeSnapshot(new SnapshotCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                results.add(bitmap);
            }

            @Override
            public void onError(Throwable throwable) {
                results.add(throwable);
            }
        });
        idleUntil(() -> !results.isEmpty());
        Bitmap bitmap = (Bitmap) results.get(0);
        View surface = mapView.findViewById(R.id.mapSurfaceView);
        assertEquals(surface.getWidth(), bitmap.getWidth());
        assertEquals(surface.getHeight(), bitmap.getHeight());
    }

    @Test
    public void compassResetsTheBearing() {
        // The camera faces bearing 90. The compass click must bring it back to 0 and leave the
        // centre at 52.0.
        map.getUiSettings().setCameraPosition(CameraPosition.builder()
            .focusPosition(new LatLng(52.0, 5.0)).zoom(10.0).bearing(90.0).build());
        idle(100);
        map.getUiSettings().getCompassView().getView().performClick();
        idle(500);
        assertEquals(0.0, map.getUiSettings().getCameraPosition().getBearing(), 1e-6);
        assertEquals(52.0, map.getCenterOfMap().getLatitude(), 1e-4);
    }

    @Test
    public void readmeExampleDrawsARouteAndAReachableRange() {
        List<Route> clickedRoutes = new ArrayList<>();
        // README example (route and range): begin
        RoutingApi routingApi = OnlineRoutingApi.create(mapView.getContext(), "YOUR_API_KEY");
        LatLng amsterdam = new LatLng(52.3676, 4.9041);
        LatLng utrecht = new LatLng(52.0907, 5.1214);
        // blockingGet waits for the plan result, and the first of its routes is drawn.
        FullRoute fullRoute = routingApi.planRoute(new RouteQueryBuilder(amsterdam, utrecht).build())
            .blockingGet().getRoutes()[0];
        Route route = map.addRoute(new RouteBuilder(fullRoute.getCoordinates()));
        map.addOnRouteClickListener(clickedRoutes::add);

        // The range is bounded by a 10 km driving-distance budget.
        ReachableRangeArea range = routingApi.planReachableRange(new ReachableRangeSpecification.Builder(amsterdam)
            .reachableRangeBudgetDescriptor(new ReachableRangeBudgetDescriptor.Builder()
                .distanceBudgetInMeters(10_000.0).build())
            .build()).value();
        map.getOverlaySettings().addOverlay(PolygonBuilder.create()
            .coordinates(range.getBoundary()).color(Color.argb(80, 0, 120, 255)).build());
        // README example (route and range): end

        assertEquals(List.of(route), map.getRoutes());
        assertEquals(1, map.getOverlaySettings().getOverlays().size());
        // Centring on the start at zoom 10 keeps the route on screen, so a pixel on it can be
        // tapped.
        map.getUiSettings().setCameraPosition(CameraPosition.builder().focusPosition(amsterdam).zoom(10.0).build());
        idle(100);
        // Picks the middle coordinate; for example, 101 points give index 50.
        LatLng onRoute = fullRoute.getCoordinates().get(fullRoute.getCoordinates().size() / 2);
        android.graphics.PointF point = map.pixelForLatLng(onRoute);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same pixel 50 ms apart form a tap. The following 1000 ms idle lets
        // any delayed tap handling finish.
        mapView.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.onTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, point.x, point.y, 0));
        idle(1000);
        // The tap must report the drawn route exactly once.
        assertEquals(List.of(route), clickedRoutes);
    }

    @Test
    public void gpsIndicatorShowsOnceALocationArrives() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        List<LocationUpdateListener> listeners = new ArrayList<>();
        // The source records the map's listeners and has no last location, so the indicator can
        // only turn visible through a pushed update.
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate() {
            }

            @Override
            public void deactivate() {
            }

            @Override
            public Location getLastKnownLocation() {
                return null;
            }

            @Override
            public void addLocationUpdateListener(LocationUpdateListener listener) {
                listeners.add(listener);
            }

            @Override
            public void removeLocationUpdateListener(LocationUpdateListener listener) {
                listeners.remove(listener);
            }
        });
        map.setMyLocationEnabled(true);
        GpsIndicator indicator = map.getGpsPositionIndicator().get();
        assertFalse(indicator.isVisible());
        Location location = new Location("gps");
        location.setLatitude(52.0);
        location.setLongitude(5.0);
        location.setTime(1000L);
        // Iterates over a copy, so a listener that adds or removes listeners during the callback
        // cannot break the loop.
        for (LocationUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
        // No idle is needed: the update makes the indicator visible within the callback.
        assertTrue(indicator.isVisible());
    }

    @Test
    public void mapHandsOnItsMatchingData() {
        NativeObject matchingData = (NativeObject) map.asMatchingDataProvider();
        // A nonzero handle shows a native object was created; it is disposed right after the
        // check.
        assertTrue(matchingData.getNativeHandle() != 0L);
        matchingData.dispose();
    }

    @Test
    public void arrowAndCurrentLocationButtonsMoveTheMap() {
        map.getUiSettings().setCameraPosition(CameraPosition.builder()
            .focusPosition(new LatLng(52.0, 5.0)).zoom(10.0).build());
        idle(100);
        ((ArrowButtonsGroup) map.getUiSettings().getPanningControlsView()).getArrowRightButton().performClick();
        idle(500);
        assertTrue(map.getCenterOfMap().getLongitude() > 5.0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location("gps");
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        // The source ignores listeners and always returns the same fixed location, so the
        // current-location button can only centre on 51.5, -0.12.
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate() {
            }

            @Override
            public void deactivate() {
            }

            @Override
            public Location getLastKnownLocation() {
                return here;
            }

            @Override
            public void addLocationUpdateListener(LocationUpdateListener listener) {
            }

            @Override
            public void removeLocationUpdateListener(LocationUpdateListener listener) {
            }
        });
        map.setMyLocationEnabled(true);
        ((View) map.getUiSettings().getCurrentLocationView()).performClick();
        idle(500);
        assertEquals(51.5, map.getCenterOfMap().getLatitude(), 1e-4);
    }

    @Test
    public void logsAreCollectedToAFileOnceWritingIsAllowed() throws Exception {
        // A temporary file, deleted when the JVM exits, keeps the log out of shared paths.
        java.io.File file = java.io.File.createTempFile("sdk-log", ".txt");
        file.deleteOnExit();
        // Write permission is granted before logging to a file is requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        map.collectLogsToFile(file.getPath());
        try {
            // The file is read right after the call returns, so the call's log line must be on
            // disk by then, with the argument written as enabled = false.
            map.setMyLocationEnabled(false);
            String log = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            assertTrue(log.contains("setMyLocationEnabled(enabled = false)"));
        } finally {
            // The SDK has no way to stop collecting; the file log is taken off for the next tests.
            java.lang.reflect.Field trees = com.obsatro.online.sdk.common.internal.Logger4.Delegate.class.getDeclaredField("trees");
            // setAccessible lets reflection read the field whatever its declared access.
            trees.setAccessible(true);
            ((List<?>) trees.get(com.obsatro.online.sdk.common.internal.Logger4.INSTANCE))
                .removeIf(tree -> tree instanceof com.obsatro.online.sdk.common.internal.FileLogTree);
        }
    }
}
