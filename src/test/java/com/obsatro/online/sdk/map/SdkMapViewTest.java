/*
 * Drives the map through a MapView built from the activity alone and through the map handed to its
 * ready callback. showMap attaches, starts, resumes and shows the surface, then idles until the
 * ready callback has set map. Taps are sent as down/up pairs by tap, which then idles 1000 ms for
 * delayed tap handling. Waits that involve work off the main thread use
 * SdkMapFeaturesTest.idleUntil. Covered: the README sample, camera-move listeners, marker removal
 * and zoom-to-all, map clicks against marker clicks, and how permission results start the location
 * source.
 */
package com.obsatro.online.sdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obsatro.online.sdk.common.internal.LocationSource;
import com.obsatro.online.sdk.common.internal.LocationUpdateListener;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The maps SDK's jobs through MapView and TomtomMapImpl on the renderer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkMapViewTest {

    private Activity activity;
    private MapView mapView;
    private TomtomMap map;

    @Before
    public void showMap() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The MapView is built from the activity alone, with no renderer or properties passed in.
        mapView = new MapView(activity);
        activity.setContentView(mapView);
        mapView.onStart();
        mapView.onResume();
        MapSurfaceHost.showSurface(mapView);
        mapView.addOnMapReadyCallback(readyMap -> map = readyMap);
        idle(100);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Down and up at the same point 50 ms apart make a tap. The 1000 ms idle lets any delayed tap
     * handling run before the caller checks listeners.
     */
    private void tap(PointF point) {
        long now = SystemClock.uptimeMillis();
        mapView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        idle(1000);
    }

    @Test
    public void readmeExampleShowsAMapMovesTheCameraAndClicksAMarker() {
        // README example: begin
        List<Object> clicked = new ArrayList<>();
        // The map is already ready from showMap when this callback is added. The callback still
        // runs during the idle below, and the assertions depend on it.
        mapView.addOnMapReadyCallback(tomtomMap -> {
            tomtomMap.getUiSettings().setCameraPosition(CameraPosition.builder()
                .focusPosition(new LatLng(52.37, 4.89)).zoom(12.0).build());
            Marker first = tomtomMap.addMarker(new MarkerBuilder(new LatLng(52.37, 4.89)).tag("first"));
            tomtomMap.addMarker(new MarkerBuilder(new LatLng(52.38, 4.95)).tag("second"));
            tomtomMap.addOnMarkerClickListener(marker -> clicked.add(marker.getTag()));
            // The tap lands on the first marker's pixel. The second marker sits farther east, so
            // only the tag "first" is recorded.
            PointF onFirst = tomtomMap.pixelForLatLng(first.getPosition());
            long now = SystemClock.uptimeMillis();
            mapView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, onFirst.x, onFirst.y, 0));
            mapView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, onFirst.x, onFirst.y, 0));
        });
        // README example: end
        idle(1000);

        assertNotNull(map);
        assertEquals(52.37, map.getCenterOfMap().getLatitude(), 1e-4);
        assertEquals(12.0, map.getZoomLevel(), 1e-6);
        assertEquals(List.of("first"), clicked);
    }

    @Test
    public void cameraMoveListenersOfTheMapHearAMoveUntilRemoved() throws InterruptedException {
        List<String> events = new ArrayList<>();
        // The started listener is kept in a variable so it can be removed later; the finished
        // listener is never removed.
        TomtomMapCallback.OnCameraMoveStartedListener started = () -> events.add("started");
        map.addOnCameraMoveStartedListener(started);
        map.addOnCameraMoveFinishedListener(() -> events.add("finished"));
        map.getUiSettings().setCameraPosition(CameraPosition.builder()
            .focusPosition(new LatLng(48.85, 2.35)).zoom(11.0).build());
        // A full-suite run once saw no finish after idle(500): wait for it in real time, as the other map tests wait.
        SdkMapFeaturesTest.idleUntil(() -> events.size() >= 2);
        assertEquals(List.of("started", "finished"), events);
        assertEquals(48.85, map.getUiSettings().getCameraPosition().getFocusPosition().getLatitude(), 1e-4);

        // With started removed, the second move adds only "finished", so three events in all are
        // awaited.
        map.removeOnCameraMoveStartedListener(started);
        map.getUiSettings().setCameraPosition(CameraPosition.builder()
            .focusPosition(new LatLng(45.76, 4.84)).zoom(11.0).build());
        SdkMapFeaturesTest.idleUntil(() -> events.size() >= 3);
        assertEquals(List.of("started", "finished", "finished"), events);
    }

    @Test
    public void markersAreRemovedAndZoomToAllMarkersShowsThemAll() {
        // Starting at 0,0 and zoom 15, far from both markers, forces zoomToAllMarkers to move the
        // camera.
        map.getUiSettings().setCameraPosition(CameraPosition.builder()
            .focusPosition(new LatLng(0.0, 0.0)).zoom(15.0).build());
        Marker lisbon = map.addMarker(new MarkerBuilder(new LatLng(38.72, -9.14)));
        Marker porto = map.addMarker(new MarkerBuilder(new LatLng(41.15, -8.61)));
        map.zoomToAllMarkers();
        idle(100);
        BoundingBox bounds = map.getCurrentBounds();
        // The markers fit the view to its edges, within a few pixels.
        double margin = 0.05;
        for (Marker marker : List.of(lisbon, porto)) {
            LatLng p = marker.getPosition();
            assertTrue(p.getLatitude() < bounds.getTopLeft().getLatitude() + margin
                && p.getLatitude() > bounds.getBottomRight().getLatitude() - margin
                && p.getLongitude() > bounds.getTopLeft().getLongitude() - margin
                && p.getLongitude() < bounds.getBottomRight().getLongitude() + margin);
        }
        // The bounds height must stay under the markers' latitude span plus both margins, 2.43 +
        // 0.1 = 2.53 degrees, so the view fits them tightly.
        assertTrue(bounds.getTopLeft().getLatitude() - bounds.getBottomRight().getLatitude() < 41.15 - 38.72 + 2 * margin);

        List<Marker> clicked = new ArrayList<>();
        map.addOnMarkerClickListener(clicked::add);
        // The pixel is taken before the marker is removed, so the tap lands where porto was drawn.
        PointF onPorto = map.pixelForLatLng(porto.getPosition());
        map.removeMarker(porto);
        tap(onPorto);
        // Only lisbon remains, and a tap on the removed marker's spot reports no marker click.
        assertEquals(List.of(lisbon), map.getMarkers());
        assertTrue(clicked.isEmpty());
    }

    @Test
    public void tapBesideTheMarkersIsAMapClick() {
        map.getUiSettings().setCameraPosition(CameraPosition.builder()
            .focusPosition(new LatLng(40.0, -8.0)).zoom(10.0).build());
        // The marker sits at the camera centre, and the tap point is 0.2 degrees north-east of it,
        // off the marker.
        map.addMarker(new MarkerBuilder(new LatLng(40.0, -8.0)));
        List<LatLng> mapClicks = new ArrayList<>();
        List<Marker> markerClicks = new ArrayList<>();
        map.addOnMapClickListener(mapClicks::add);
        map.addOnMarkerClickListener(markerClicks::add);

        LatLng beside = new LatLng(40.2, -7.8);
        tap(map.pixelForLatLng(beside));

        // The tap counts as one map click within 1e-3 of the tapped point, and not as a marker
        // click.
        assertEquals(1, mapClicks.size());
        assertEquals(40.2, mapClicks.get(0).getLatitude(), 1e-3);
        assertEquals(-7.8, mapClicks.get(0).getLongitude(), 1e-3);
        assertTrue(markerClicks.isEmpty());
    }

    @Test
    public void permissionResultStartsTheLocationSourceOrAsksAgain() throws InterruptedException {
        // The user turns my-location on; the map asks for the permissions.
        map.setMyLocationEnabled(true);
        // Waits for the request and keeps it, so the test can later tell by identity whether a new
        // request was made.
        SdkMapFeaturesTest.idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        Object asked = shadowOf(activity).getLastRequestedPermission();
        List<String> calls = new ArrayList<>();
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate() {
                calls.add("activate");
            }

            @Override
            public void deactivate() {
                calls.add("deactivate");
            }

            @Override
            public Location getLastKnownLocation() {
                return null;
            }

            @Override
            public void addLocationUpdateListener(LocationUpdateListener listener) {
            }

            @Override
            public void removeLocationUpdateListener(LocationUpdateListener listener) {
            }
        });
        // Drops any calls made while the source was set, so only the reactions to the results
        // below are counted.
        calls.clear();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};

        // A denial under request code 21 must neither activate nor deactivate the source, but must
        // lead to a new permission request, a different object from the first.
        map.onRequestPermissionsResult(21, location, new int[]{PackageManager.PERMISSION_DENIED});
        // The map asks again through posted, delayed work: wait for the request as the other map tests wait.
        SdkMapFeaturesTest.idleUntil(() -> shadowOf(activity).getLastRequestedPermission() != asked);
        assertTrue(calls.isEmpty());
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // After the permissions are granted, the granted result activates the source once, within
        // the call and with no idle.
        map.onRequestPermissionsResult(21, location, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("activate"), calls);
    }
}
