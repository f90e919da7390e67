/*
 * Moves a marker as the user drags the map after a long tap. perform hit-tests the long-tap point
 * and starts a drag for the first marker found, telling the drag listeners. While a drag is
 * active, each map drag step shifts the marker by the same screen-pixel delta. When the map drag
 * ends, listeners are told the drag stopped and the drag state is cleared. The drag only proceeds
 * while the chosen marker reports itself draggable.
 */
package com.obsatro.online.sdk.map;

import android.graphics.PointF;
import android.os.Handler;

import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.internal.Absent;
import com.obsatro.online.sdk.common.internal.DispatchRunnable3;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.internal.ThrottledDispatcher;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

public final class MarkerDragController implements TomtomMapCallback.OnMapDragListener {

    public final MapViewController mapViewController;

    /**
     * Set when a drag starts and cleared to null when it ends; non-null whenever dragging is true.
     */
    public Marker draggedMarker;

    public ListCallbackContainer<TomtomMapCallback.OnMarkerDragListener> dragListeners;

    public boolean dragging;

    public final MarkerSettings markerSettings;

    /**
     * Each drag step queues a dispatch here; onMapDragEnded cancels the pending one, so none runs
     * after the stop callbacks.
     */
    public final ThrottledDispatcher dragHandler;

    public MarkerDragController(MapViewController mapViewController, MarkerSettings markerSettings) {
        this.mapViewController = mapViewController;
        dragListeners = new ListCallbackContainer<>();
        this.markerSettings = markerSettings;
        dragHandler = new ThrottledDispatcher("markerDragging", new Handler());
    }

    @Override
    public void onMapDragStarted() {}

    @Override
    public void onMapDragEnded() {
        Logger4.LOG.v("onMapDragEnded()");
        if (isDragActive()) {
            Logger4.LOG.d("onMapDragEnded");
            dragHandler.cancel();
            // Listeners get the marker before draggedMarker is cleared, so they receive the real
            // instance rather than null.
            dragListeners.doOnEachCallback(callback -> callback.onStopDragging(draggedMarker));
            draggedMarker = null;
            dragging = false;
        }

    }

    @Override
    public void onMapDragging(PointF focusDelta) {
        Logger4.LOG.v("onMapDragging(focusDelta = " + focusDelta + ")");
        if (isDragActive()) {
            Logger4.LOG.d("onMapDragging");
            // The throttled dispatch is queued before the marker moves, once per drag step.
            dragHandler.dispatch(new DispatchRunnable3(this, 0));
            dragTo(focusDelta);
        }
    }

    /**
     * Called for long taps. Only the first hit id is used. When nothing was hit, an absent
     * Optional is passed, the same value findMarkerByID returns for an unknown id.
     */
    void perform(Float x, Float y) {
        Logger4.LOG.v("perform(x = " + x + ", y = " + y + ")");

        List<Long> markerIds = mapViewController.getMarkersByScreenPoint(x.floatValue(), y.floatValue());

        FuncUtils.apply(!markerIds.isEmpty()
                ? markerSettings.findMarkerByID(markerIds.get(0).longValue())
                : (Optional<Marker>) (Optional) Absent.INSTANCE, this::startDragFor);
    }

    /**
     * dragging is tested first, so draggedMarker is only dereferenced while a drag is in progress
     * and is never null at that point.
     */
    public boolean isDragActive() {
        return dragging && draggedMarker.isDraggable();
    }

    /**
     * draggedMarker is set before dragging becomes true, which keeps isDragActive from reading a
     * null marker.
     */
    private void startDragFor(Marker marker) {
        Logger4.LOG.v("startDragFor(marker = " + marker + ")");
        draggedMarker = marker;
        dragListeners.doOnEachCallback(callback -> callback.onStartDragging(marker));
        dragging = true;
    }

    /**
     * Works in screen space. If the marker sits at pixel (100, 200) and the delta is (5, -3), the
     * new point is (105, 197), which is then converted back to a LatLng.
     */
    private void dragTo(PointF focusDelta) {
        Logger4.LOG.v("dragTo(focusDelta = " + focusDelta + ")");
        if (!dragging) {
            Logger4.LOG.d("There is no dragging in progress");
        } else {
            PointF currentPoint = mapViewController.pixelForLatLng(draggedMarker.getPosition());
            PointF newPoint = new PointF(currentPoint.x + focusDelta.x, currentPoint.y + focusDelta.y);
            LatLng newLocation = mapViewController.latLngForPixel(newPoint);
            mapViewController.moveMarker(this.draggedMarker.getId(), newLocation.getLatitude(), newLocation.getLongitude());
            ((MarkerImpl) draggedMarker).position = newLocation;
        }
    }
}
