/*
 * Taps the map at two fixed points and checks which traffic click listeners fire and with what. It
 * then saves a map view's state and restores it into a fresh view. showMap builds a new activity
 * and view, startMap starts it and waits for the ready callback that sets map, and tap turns a
 * coordinate into a down-and-up touch at its pixel. Splitting the setup this way lets the state
 * test restore into the second view before that view starts. startMap, centerOnAmsterdam and tap
 * each idle the main looper so queued callbacks run before the next assertion.
 */
package com.obsatro.online.sdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obsatro.core.maps.StandInNativeMapView;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentCluster;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Traffic clicks (on the renderer stand-in's traffic data file) and the map state saved and
 * restored through the Room map-state database.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTrafficStateTest {

    /**
     * Going by the assertions below, the first point holds a roadworks incident and the second a
     * motorway flow.
     */
    private static final LatLng ROADWORKS = new LatLng(52.3750, 4.9000);
    private static final LatLng MOTORWAY = new LatLng(52.3600, 4.8600);

    private MapView mapView;
    private TomtomMap map;

    private void showMap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new MapView(activity, new MapProperties.Builder().build(),
            new StandInNativeMapView(activity.getResources().getDisplayMetrics().density));
        mapView.setId(android.R.id.custom);
        activity.setContentView(mapView);
    }

    private void startMap() {
        mapView.onStart();
        mapView.onResume();
        MapSurfaceHost.showSurface(mapView);
        mapView.addOnMapReadyCallback(readyMap -> map = readyMap);
        idle(100);
    }

    private void centerOnAmsterdam() {
        map.getUiSettings().setCameraPosition(CameraPosition.builder()
            .focusPosition(new LatLng(52.37, 4.89)).zoom(14.0).build());
        idle(100);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void tap(LatLng position) {
        // The tap is placed at screen pixels computed from the current camera, so it depends on
        // the position set by centerOnAmsterdam. The up follows the down 50 ms later at the same
        // point.
        PointF point = map.pixelForLatLng(position);
        long now = SystemClock.uptimeMillis();
        mapView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        // A second of simulated time lets click handling on the main looper finish before the
        // assertions read the lists.
        idle(1000);
    }

    @Test
    public void trafficClicksReportWhatLiesAtThePointWhileTheLayersAreOn() {
        showMap();
        startMap();
        centerOnAmsterdam();
        List<Object> incidents = new ArrayList<>();
        List<List<TrafficFlow>> flowClicks = new ArrayList<>();
        TrafficSettings traffic = map.getTrafficSettings();
        // Whole lists are collected, so a call that brings an empty list still adds an entry to
        // flowClicks.
        traffic.setOnTrafficFlowClickListener((point, flows) -> flowClicks.add(flows));
        traffic.setOnTrafficIncidentsClickListener(new OnTrafficIncidentsClickListener() {
            @Override
            public boolean onTrafficIncidentsClusterClick(MapPoint position, TrafficIncidentCluster cluster) {
                incidents.add(cluster);
                return true;
            }

            @Override
            public boolean onTrafficIncidentsFlowClick(MapPoint position, List<TrafficIncidentFlow> flows) {
                incidents.addAll(flows);
                return !flows.isEmpty();
            }

            @Override
            public boolean onTrafficIncidentsPoiClick(MapPoint position, List<TrafficIncidentPoi> pois) {
                incidents.addAll(pois);
                return true;
            }
        });
        traffic.turnOnVectorTrafficFlowTiles();
        traffic.turnOnVectorTrafficIncidents();

        // The roadworks point yields exactly one incident POI, and the flow listener is not called
        // for this tap.
        tap(ROADWORKS);
        assertEquals(1, incidents.size());
        assertEquals("Roadworks", ((TrafficIncidentPoi) incidents.get(0)).getDescription().get());
        assertTrue(flowClicks.isEmpty());

        // At the motorway point the incident listener adds nothing, and one flow arrives with road
        // type motorway and level 0.35.
        tap(MOTORWAY);
        assertEquals(1, incidents.size());
        assertEquals(1, flowClicks.size());
        assertEquals("motorway", flowClicks.get(0).get(0).getRoadType().get());
        assertEquals(0.35, flowClicks.get(0).get(0).getTrafficLevel().get(), 1e-9);

        // With traffic off, neither tap reaches the incident listener. The flow listener is still
        // called once per tap with an empty list, so flowClicks grows from 1 to 3 entries.
        traffic.turnOffTraffic();
        tap(ROADWORKS);
        tap(MOTORWAY);
        assertEquals(1, incidents.size());
        assertTrue(flowClicks.get(1).isEmpty());
        assertTrue(flowClicks.get(2).isEmpty());
    }

    @Test
    public void mapStateIsSavedAndRestoredWithItsMarkersOverlaysAndTrafficBalloon() {
        showMap();
        startMap();
        centerOnAmsterdam();
        // Tapping the roadworks incident selects it, and that selection is part of the state
        // checked after the restore.
        map.getTrafficSettings().turnOnVectorTrafficIncidents();
        tap(ROADWORKS);
        map.addMarker(new MarkerBuilder(new LatLng(52.38, 4.95)));
        map.getOverlaySettings().addOverlay(PolygonBuilder.create()
            .coordinates(Arrays.asList(new LatLng(52.36, 4.88), new LatLng(52.38, 4.88), new LatLng(52.37, 4.90)))
            .color(Color.BLUE).build());
        // The state comes from the first view. showMap then replaces mapView, and the restore
        // happens before startMap, that is, before the new view's onStart.
        Parcelable state = mapView.onSaveInstanceState();

        showMap();
        mapView.onRestoreInstanceState(state);
        startMap();
        // map now points at the second view's map, set by that view's own ready callback, so these
        // reads see restored state.
        assertEquals(1, map.getMarkers().size());
        assertEquals(52.38, map.getMarkers().get(0).getPosition().getLatitude(), 1e-9);
        PolygonOverlay polygon = (PolygonOverlay) map.getOverlaySettings().getOverlays().get(0);
        assertEquals(3, polygon.coordinates.size());
        // The traffic settings are cast to TrafficBalloonController to reach its balloon view and
        // selected state. The selected point must match ROADWORKS within 1e-6 degrees.
        TrafficBalloonController traffic = (TrafficBalloonController) map.getTrafficSettings();
        assertNotNull(traffic.balloonView);
        assertEquals("Roadworks", traffic.selectedState.incidentsMapBalloon.getPois().get(0).getDescription().get());
        assertEquals(ROADWORKS.getLatitude(), traffic.selectedState.selectedTrafficPoint.getLatitude(), 1e-6);
    }
}
