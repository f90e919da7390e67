/*
 * Packs many small callbacks into one class. The kind code picks what apply() and get() do, and
 * target holds the object that branch works on. apply() receives the second operand as its
 * argument, and both the target and the argument are cast to the types the chosen branch expects.
 * A kind paired with the wrong target type therefore fails with ClassCastException when the
 * callback is invoked, not when it is created.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.common.functional.Supplier;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.MarkerBalloonListener;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;

public final class SwitchingCallback implements Block, Supplier {
    public final int kind;
    public final Object target;
    /**
     * Kinds 0 to 8 each have a branch. Any other value, including a negative one, falls through to
     * the GPS location branch further down.
     */
    @Override
    public void apply(Object value) {
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Kind 4: the target is the dragged marker, and the argument is the drag
                        // listener to notify.
                        if (i == 4) {
                            Marker marker = (Marker) target;
                            ((TomtomMapCallback.OnMarkerDragListener) value).onStartDragging(marker);
                            return;
                        }
                        // Kind 5: select a marker on behalf of the manager held by the action.
                        if (i == 5) {
                            MarkerManager.SelectMarkerAction selectMarkerAction = (MarkerManager.SelectMarkerAction) target;
                            Marker marker = (Marker) value;
                            // An already selected marker is left alone. Otherwise every marker is
                            // deselected first, so at most one stays selected after this branch.
                            if (marker.isSelected()) {
                                Logger4.INSTANCE.v("Marker is already selected");
                            } else {
                                selectMarkerAction.markerManager.deselectAll();
                                marker.select();
                            }
                            return;
                        }
                        // Kind 6: the target is the click listener, and the argument is the
                        // clicked marker.
                        if (i == 6) {
                            TomtomMapCallback.OnMarkerClickListener onMarkerClickListener = (TomtomMapCallback.OnMarkerClickListener) target;
                            onMarkerClickListener.onMarkerClick((Marker) value);
                            return;
                        }
                        // Kind 7 skips this block and reaches the traffic incident branch below.
                        if (i != 7) {
                            // Default branch: the target is an Android Location whose coordinates,
                            // bearing, accuracy and timestamp are copied into the GPS indicator,
                            // and the indicator is then shown.
                            if (i != 8) {
                                Location location = (Location) target;
                                GpsIndicator indicator = (GpsIndicator) value;
                                indicator.setLocation(new LatLng(location), location.getBearing(), location.getAccuracy(), location.getTime());
                                indicator.show();
                                return;
                            } else {
                                // Kind 8: clears every child view from the balloon listener's
                                // container.
                                MarkerBalloonListener markerBalloonListener = (MarkerBalloonListener) target;
                                markerBalloonListener.container.removeAllViews();
                                return;
                            }
                        }
                        // Kind 7: the incident accepts the collector, which follows the visitor
                        // pattern.
                        TrafficBalloonController.TrafficIncidentCollector trafficIncidentCollector = (TrafficBalloonController.TrafficIncidentCollector) target;
                        ((TrafficIncident) value).accept(trafficIncidentCollector);
                        return;
                    }
                    // Kind 3: appends the text "traffic level " and the value, so a value of 2.5
                    // gives "traffic level 2.5".
                    StringBuilder sb = (StringBuilder) target;
                    Double d = (Double) value;
                    sb.append("traffic level ").append(d);
                    return;
                }
                // Kind 2: passes the map view and the ready callback to MapView.
                MapView.notifyMapReadyCallback((MapView) target, (OnMapReadyCallback) value);
                return;
            }
            // Kind 1: registers the ready callback with the fragment.
            MapFragment.addMapReadyCallback((MapFragment) target, (OnMapReadyCallback) value);
            return;
        }
        // Kind 0: saves the GPS indicator into the map state.
        MapView.saveGpsIndicatorState((MapState) target, (GpsIndicator) value);
    }
    public SwitchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
    /**
     * Kind 0 restores the indicator from the map state, and kind 1 resolves it from a base
     * indicator. Any other kind reads the indicator from the map synchronously.
     */
    @Override
    public Object get() {
        int i = kind;
        if (i != 0) {
            return i != 1 ? (GpsIndicator) ((TomtomMapImpl) target).getGpsPositionIndicator().getSynchronously() : BaseGpsPositionIndicator.resolveIndicator((BaseGpsPositionIndicator) target);
        }
        return MapView.restoreGpsIndicatorState((MapState) target);
    }
}
