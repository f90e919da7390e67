/*
 * Drives a StandInNativeMapView directly, with no MapView or surface. Its projection and marker
 * hit tests are checked, and the camera and gesture services are wired to it. Those services share
 * the GestureEventsPublisher and CameraEventsPublisher fields with the listener containers the
 * tests register. JUnit creates a new instance for each test method, so the publishers and the
 * events list start empty every time, and setUp gives each test a fresh 1000x800 viewport.
 */
package com.obsatro.online.sdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obsatro.core.maps.StandInNativeMapView;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.camera.CameraListenersContainer;
import com.obsatro.online.sdk.map.camera.application.CameraEventsPublisher;
import com.obsatro.online.sdk.map.camera.application.DefaultCameraEventsService;
import com.obsatro.online.sdk.map.camera.application.DefaultCameraService;
import com.obsatro.online.sdk.map.gestures.GestureEventsListenersContainer;
import com.obsatro.online.sdk.map.gestures.application.DefaultGestureEventsService;
import com.obsatro.online.sdk.map.gestures.application.GestureEventsPublisher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkMapStandInTest {

    private StandInNativeMapView map;
    private final GestureEventsPublisher gestures = new GestureEventsPublisher();
    private final CameraEventsPublisher cameraEvents = new CameraEventsPublisher();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        map = new StandInNativeMapView(1f);
        // With a 1000x800 viewport, pixel (500, 400) is the centre.
        map.setViewportSize(1000, 800);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void standInProjectsConsistentlyAndHitTestsMarkers() {
        map.flyTo(new LatLng(38.72, -9.14), 12, 30, 0, 0);
        // After flyTo, the centre pixel must map back to the target within 1e-9.
        LatLng center = map.getLatLngFromPx(500, 400);
        assertEquals(38.72, center.getLatitude(), 1e-9);
        assertEquals(-9.14, center.getLongitude(), 1e-9);
        // Latitude to pixel and back must return the same point within 1e-4.
        PointF back = map.pixelForLatLng(38.70, -9.10);
        LatLng again = map.getLatLngFromPx(back.x, back.y);
        assertEquals(38.70, again.getLatitude(), 1e-4);
        assertEquals(-9.10, again.getLongitude(), 1e-4);

        long near = map.addMarker(38.70, -9.10, "pin", 40, 40, 1f, null, 0, false, false);
        long far = map.addMarker(38.50, -8.80, "pin", 40, 40, 1f, null, 0, false, false);
        // A point 5 px right of and above near's pixel hits only near; far is well away on screen.
        assertEquals(List.of(near), map.getMarkersByScreenPoint(back.x + 5, back.y - 5));

        // Zooming to both markers must bring both pixels inside the 1000x800 viewport, with 1 px
        // of slack for rounding.
        map.zoomToMarkers(new long[]{near, far});
        LatLng[] bounds = map.getCurrentBounds();
        for (PointF p : new PointF[]{map.pixelForLatLng(38.70, -9.10), map.pixelForLatLng(38.50, -8.80)}) {
            assertTrue(p.x > -1 && p.x < 1001 && p.y > -1 && p.y < 801);
        }
        // The first bounds corner is the northern one.
        assertTrue(bounds[0].getLatitude() > bounds[1].getLatitude());
    }

    @Test
    public void cameraMoveIsReportedThroughTheCameraServices() {
        DefaultCameraEventsService service = new DefaultCameraEventsService(map, cameraEvents, gestures);
        CameraListenersContainer listeners = new CameraListenersContainer();
        cameraEvents.register(listeners);
        listeners.getOnCameraMoveStartedListeners().addCallback(() -> events.add("started"));
        listeners.getOnCameraMoveFinishedListeners().addCallback(() -> events.add("finished"));
        // Listening starts before createMap, so the map's creation happens while the service
        // already listens.
        service.startListeningForCameraChanges();
        map.createMap(null, null, null);
        idle(10);

        // Centres at 41.15, -8.61 at zoom 14 with no bearing or pitch. The 500 ms idle lets the
        // move finish.
        new DefaultCameraService(map, gestures).centerOn(CameraPosition.Companion.builder()
            .focusPosition(new LatLng(41.15, -8.61)).zoom(14.0).bearing(0.0).pitch(0.0).build());
        idle(500);

        // A single camera move yields exactly one start and one finish, in that order.
        assertEquals(List.of("started", "finished"), events);
        assertEquals(41.15, map.getLatLng().getLatitude(), 1e-9);
        assertEquals(14.0, map.getZoom(), 1e-9);
    }

    @Test
    public void tapOnTheMapIsReportedAsAMapClick() {
        DefaultGestureEventsService service =
            new DefaultGestureEventsService(RuntimeEnvironment.getApplication(), map, gestures, cameraEvents);
        GestureEventsListenersContainer listeners = new GestureEventsListenersContainer();
        gestures.register(listeners);
        List<LatLng> clicks = new ArrayList<>();
        listeners.getOnMapClickListeners().addCallback(clicks::add);
        // Places the camera so the tap pixel maps to a known point.
        map.flyTo(new LatLng(40.0, -8.0), 10, 0, 0, 0);

        long now = SystemClock.uptimeMillis();
        // Down then up at (300, 200), 50 ms apart, is a tap. The 1000 ms idle lets any delayed tap
        // handling finish.
        service.handleGestureEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        service.handleGestureEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 300, 200, 0));
        idle(1000);

        LatLng expected = map.getLatLngFromPx(300, 200);
        // The tap must report exactly one map click, at the point the renderer gives for that
        // pixel.
        assertEquals(1, clicks.size());
        assertEquals(expected.getLatitude(), clicks.get(0).getLatitude(), 1e-9);
        assertEquals(expected.getLongitude(), clicks.get(0).getLongitude(), 1e-9);
    }
}
