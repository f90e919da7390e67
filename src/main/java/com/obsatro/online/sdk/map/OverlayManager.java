/*
 * Keeps a local list of map overlays in step with the controller that draws them, and routes map
 * taps to overlay click handling. addOverlay has the overlay build itself through the controller,
 * which assigns its id, and then stores it; removals drop it both locally and in the controller by
 * id. onMapTap asks the controller which circle, polygon and polyline ids lie under the point,
 * maps them back to stored overlays and hands each match to an OverlayBlock with a kind code. The
 * list is copied into MapState on save and taken back on restore.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.OverlayBlock;
import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.OptionalValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OverlayManager implements OverlaySettings {

    public final MapViewController controller;
    /**
     * Circle, polygon and polyline listeners are kept in separate containers; the add and remove
     * methods below only change these containers.
     */
    public ListCallbackContainer<TomtomMapCallback.OnCircleClickListener> circleClickListeners = new ListCallbackContainer<>();
    public ListCallbackContainer<TomtomMapCallback.OnPolygonClickListener> polygonClickListeners = new ListCallbackContainer<>();
    public ListCallbackContainer<TomtomMapCallback.OnPolylineClickListener> polylineClickListeners = new ListCallbackContainer<>();
    /**
     * Kept in insertion order, so lookups return the first match. Not final because
     * onViewStateRestored replaces the whole list.
     */
    public ArrayList<Overlay> overlays;

    public OverlayManager(MapViewController controller) {
        this.controller = controller;
        overlays = new ArrayList<>();
    }

    @Override
    public final void removeOverlays() {
        Logger4.tree.v("removeOverlays()", new Object[0]);
        // The controller is cleared before the local list, so the native overlays go even though
        // the ids are not looked up one by one.
        controller.removeOverlays();
        overlays.clear();
        Logger4.tree.d("removeOverlays(): overlays has been removed");
    }

    @Override
    public final void removeOverlay(Overlay overlay) {
        // Matching uses the overlay's equals, so an equal but distinct instance also removes the
        // stored one. The controller is only called when something was removed locally.
        boolean removed = overlays.remove(overlay);
        if (removed) {
            controller.removeOverlay(overlay.getId());
            Logger4.tree.d("Overlay with ID: %d has been removed", overlay.getId());
        } else {
            Logger4.tree.i("Overlay with ID: %d has been NOT removed", overlay.getId());
        }
    }

    public final OptionalValue<Overlay> findOverlayById(long overlayId) {
        // Iterates the copy returned by getOverlays, so the live list is not walked directly.
        for (Overlay overlay : getOverlays()) {
            if (overlay.getId() == overlayId) {
                Logger4.tree.v("Overlay with the ID: %d has been found", overlayId);
                return OptionalValue.of(overlay);
            }
        }
        Logger4.tree.v("findOverlayByID(id = " + overlayId + ") : not found");
        // The shared empty instance is reused through an unchecked double cast; callers must check
        // presence before reading.
        return (OptionalValue<Overlay>) (OptionalValue) EmptyOptional.INSTANCE;
    }

    @Override
    public final OptionalValue<Overlay> findOverlayByTag(Serializable tag) {
        for (final Overlay overlay : overlays) {
            // Overlays without a tag never match, and because equals is called on the stored tag,
            // a null argument finds nothing.
            if (overlay.getTag() != null && overlay.getTag().equals(tag)) {
                Logger4.tree.v("Overlay found by tag %s", tag);
                return OptionalValue.of(overlay);
            }
        }
        return (OptionalValue<Overlay>) (OptionalValue) EmptyOptional.INSTANCE;
    }

    @Override
    public final void removeOverlayByTag(final String tag) {
        // An explicit iterator lets matches be removed during the walk. Every overlay with the tag
        // is removed, not only the first, and each is removed from the controller before the local
        // list.
        final Iterator<Overlay> it = overlays.iterator();
        while (it.hasNext()) {
            final Overlay overlay = it.next();
            if (overlay.getTag() != null && overlay.getTag().equals(tag)) {
                Logger4.tree.v("Overlay found by tag and removed %s", tag);
                controller.removeOverlay(overlay.getId());
                it.remove();
            }
        }
    }

    @Override
    public final void addOnCircleClickListener(TomtomMapCallback.OnCircleClickListener listener) {
        Logger4.tree.v("addOnCircleClickListener(listener = " + listener + ")");
        circleClickListeners.addCallback(listener);
    }

    @Override
    public final void removeOnCircleClickListener(TomtomMapCallback.OnCircleClickListener listener) {
        Logger4.tree.v("removeOnCircleClickListener(listener = " + listener + ")");
        circleClickListeners.removeCallback(listener);
    }

    @Override
    public final void removeOnCircleClickListeners() {
        Logger4.tree.v("removeOnCircleClickListeners()");
        circleClickListeners.removeAllCallbacks();
    }

    @Override
    public final void addOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener listener) {
        Logger4.tree.v("addOnPolygonClickListener(listener = " + listener + ")");
        polygonClickListeners.addCallback(listener);
    }

    @Override
    public final void addOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener listener) {
        Logger4.tree.v("addOnPolylineClickListener(listener = " + listener + ")");
        polylineClickListeners.addCallback(listener);
    }

    @Override
    public final void removeOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener listener) {
        Logger4.tree.v("removeOnPolygonClickListener(listener = " + listener + ")");
        polygonClickListeners.removeCallback(listener);
    }

    @Override
    public final void removeOnPolygonClickListeners() {
        Logger4.tree.v("removeOnPolygonClickListeners()");
        polygonClickListeners.removeAllCallbacks();
    }

    @Override
    public final void removeOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener listener) {
        Logger4.tree.v("removeOnPolylineClickListener(listener = " + listener + ")");
        polylineClickListeners.removeCallback(listener);
    }

    @Override
    public final void removeOnPolylineClickListeners() {
        Logger4.tree.v("removeOnPolylineClickListeners()");
        polylineClickListeners.removeAllCallbacks();
    }

    @Override
    public final boolean areOverlaysActive() {
        // Answers from the local list only; the controller is not asked.
        final boolean areActive = !overlays.isEmpty();
        Logger4.tree.v("areOverlaysActive() : " + areActive);
        return areActive;
    }

    @Override
    public final List<Overlay> getOverlays() {
        // A copy is returned, so callers can change it without altering the managed list.
        return new ArrayList<>(overlays);
    }

    @Override
    public final Overlay addOverlay(Overlay overlay) {
        // contains relies on equals. For a duplicate, the stored instance is returned and build is
        // not called again, so no second native object is created.
        if (overlays.contains(overlay)) {
            Logger4.tree.v("Duplicated overlay found");
            return overlays.get(overlays.indexOf(overlay));
        }
        // build registers the overlay with the controller and sets its id. Overlays that are not
        // AbstractOverlay fail at this cast. The returned value is the argument itself, which for
        // the polygon and polyline types is the same object build returns.
        overlays.add(((AbstractOverlay) overlay).build(controller));
        Logger4.tree.v("addOverlay(overlay = " + overlay + ")");
        return overlay;
    }

    @Override
    public final void onViewStateRestored(MapState state) {
        Logger4.tree.v("onViewStateRestored()");
        // The state's list is adopted as is, not copied, and no controller calls are made here.
        this.overlays = state.overlays;
    }

    @Override
    public final void onViewStateSave(MapState state) {
        Logger4.tree.v("onViewStateSave()");
        // Saved as a copy so later changes to the manager do not alter the saved state.
        state.overlays = new ArrayList<>(this.overlays);
    }

    @Override
    public final void onMapTap(Float x, Float y) {
        Logger4.tree.v("onMapTap(x = " + x + ", y = " + y + ")");
        // All three hit lists are fetched before any dispatch; the boxed coordinates are unboxed
        // here, so null x or y throws.
        List<Long> circles = controller.getCirclesByScreenPoint(x.floatValue(), y.floatValue());
        List<Long> polygons = controller.getPolygonsByScreenPoint(x.floatValue(), y.floatValue());
        List<Long> polylines = controller.getPolylinesByScreenPoint(x.floatValue(), y.floatValue());
        Logger4.tree.d("Prepared circles, polygons and polylines by screen point");
        // Unlike the route tap handling, every hit overlay is passed on, not only the first. Ids
        // the list does not hold give an empty OptionalValue.
        for (Long circleId : circles) {
            OptionalValue<Overlay> overlay = findOverlayById(circleId.longValue());
            // The second OverlayBlock argument differs per loop: 0 for circles, 1 for polygons, 2
            // for polylines.
            FuncUtils.apply(overlay, new OverlayBlock(this, 0));
        }
        for (Long polygonId : polygons) {
            OptionalValue<Overlay> overlay = findOverlayById(polygonId.longValue());
            FuncUtils.apply(overlay, new OverlayBlock(this, 1));
        }
        for (Long polylineId : polylines) {
            OptionalValue<Overlay> overlay = findOverlayById(polylineId.longValue());
            FuncUtils.apply(overlay, new OverlayBlock(this, 2));
        }
    }

    @Override
    public final void onMapLongTap(Float x, Float y) {

    }
}
