/*
 * Keeps at most one chevron added through addChevron, wires it to a native indicator and its
 * icons, and switches the map between native chevron tracking and updates from a location
 * listener. addChevron builds the chevron and its native wrapper, startTracking hands the
 * chevron's native handle to the controller, and stopTracking installs a fresh MapLocationListener
 * on the map's location source. The chevron list and the optional tracking screen position are
 * copied into MapState on save and read back on restore.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.online.sdk.common.functional.Maybe;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.MapLocationListener;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.map.driving.ChevronScreenPosition;

import java.util.ArrayList;
import java.util.List;

public final class DrivingController implements DrivingSettings {
    public TomtomMapImpl mapView;
    public MapViewController controller;
    public ArrayList<Chevron> chevrons;
    public Maybe<ChevronScreenPosition> trackingPosition;

    public DrivingController(TomtomMapImpl mapView, MapViewController controller) {
        this.mapView = mapView;
        this.controller = controller;
        chevrons = new ArrayList<>();
        trackingPosition = Maybe.nothing();
    }

    @Override
    public final Chevron addChevron(ChevronBuilder chevronBuilder) {
        // A second call without removing the first chevron throws before anything native is
        // created.
        if (!chevrons.isEmpty()) {
            throw new RuntimeException("At this moment, only one chevron can be added. You have already added a chevron, please remove it to add a new one.");
        }

        // The builder's result must be a ChevronGpsIndicator or the cast throws; the native
        // wrapper is created from the controller's native object and both icon names before the
        // icons themselves are registered.
        ChevronGpsIndicator chevron = (ChevronGpsIndicator) chevronBuilder.build();
        NativeObject nativeObject = controller.getNativeObject();
        Logger4.logTree.v("createNative(%s)", nativeObject);
        chevron.nativeIndicator = new NativeGpsIndicatorWrapper(nativeObject, chevron.icon.getName(), chevron.secondaryIcon.getName(), true);
        chevron.nativeIndicator.changeRadiusVisibility(chevron.accuracyRadiusEnabled);
        // A position time of 0 skips pushing the location to the native indicator.
        if (chevron.position.getTime() != 0L) {
            chevron.nativeIndicator.setLocation(chevron.position);
        }
        chevron.updateAnimationOptions(chevron.animationOptions);
        Logger4.logTree.v("Native gps indicator wrapper created");
        Logger4.logTree.v("registerGpsIndicatorIcon(%s)", chevron);
        Icon activeIcon = chevron.icon;
        if (activeIcon != null) {
            controller.addIcon(activeIcon, (float) activeIcon.getScale());
            Logger4.logTree.d("GPS indicator icon added");
        }
        Icon dimmedIcon = chevron.secondaryIcon;
        if (dimmedIcon != null) {
            controller.addIcon(dimmedIcon, (float) dimmedIcon.getScale());
            Logger4.logTree.d("Dimmed GPS indicator icon added");
        }
        // The chevron is recorded only after every native step above has succeeded, so an
        // exception leaves the list unchanged.
        chevrons.add(chevron);
        Logger4.logTree.v("addChevron(chevronBuilder = %s) result %s", chevronBuilder, chevron);
        return chevron;
    }

    @Override
    public final void removeChevron(Chevron chevron) {
        Logger4.logTree.v("removeChevron(chevron = %s)", chevron);
        // dispose runs even when the chevron was not in the list.
        chevrons.remove(chevron);
        chevron.dispose();
    }

    @Override
    public final void removeChevrons() {
        Logger4.logTree.v("removeChevrons()");
        // Each chevron is disposed first and the list is cleared afterwards; removing entries
        // inside this loop would break the iteration.
        for (Chevron chevron : chevrons) {
            chevron.dispose();
        }
        chevrons.clear();
    }

    @Override
    public final void startTracking(Chevron chevron) {
        Logger4.logTree.v("startTracking(chevron = %s)", chevron);

        // Detaches the listener stopTracking installed, if any, before native tracking starts; the
        // field keeps its reference, so a later stopTracking removes it again before adding a new
        // one.
        Try.ofNullable(mapView.gpsIndicatorCallbackHolder).ifSuccess(listener -> mapView.locationSource.removeLocationUpdateListener(listener));
        long nativeHandle = chevron.getNativeHandle();
        controller.startTracking(nativeHandle);
    }

    @Override
    public final void stopTracking() {
        Logger4.logTree.v("stopTracking()");
        controller.stopTracking();
        // Each stop replaces the previous listener with a new one, which startTracking later
        // removes.
        Try.ofNullable(mapView.gpsIndicatorCallbackHolder).ifSuccess(previous -> mapView.locationSource.removeLocationUpdateListener(previous));
        MapLocationListener listener = mapView.gpsIndicatorCallbackHolder = new MapLocationListener(mapView);
        mapView.locationSource.addLocationUpdateListener(listener);
    }

    @Override
    public final void disableMapBearingSmoothing() {
        controller.disableMapBearingSmoothing();
    }

    @Override
    public final void enableMapBearingSmoothing(long value) {
        controller.enableMapBearingSmoothing(value);
    }

    @Override
    public final List<Chevron> getChevrons() {
        // Returns the live list, so callers that modify it change this controller's chevrons.
        return chevrons;
    }

    @Override
    public final void setChevronScreenPosition(ChevronScreenPosition position) {
        Logger4.logTree.v("setTrackingScreenPosition(position = %s)", position);
        // The position is stored so onViewStateSave can save it, and then applied to the
        // controller at once.
        trackingPosition = Maybe.just(position);
        // The position's x and y are fractions of the screen, from 0 to 1.
        trackingPosition.ifJust(pos -> controller.setTrackingScreenCoordinates(pos.getX(), pos.getY()));
    }

    @Override
    public final void centerChevronScreenPosition() {
        Logger4.logTree.v("centerTrackingScreen()");
        // Clearing the stored position means a later save records no custom screen position.
        trackingPosition = Maybe.nothing();
        controller.centerTrackingScreen();
    }

    @Override
    public final boolean isTracking() {
        Logger4.logTree.v("isTracking()");
        return controller.isTracking();
    }

    @Override
    public final void onViewStateRestored(MapState viewState) {
        Logger4.logTree.v("onViewStateRestored()");
        // The restored list is taken as is, not copied, whereas onViewStateSave copies, so after a
        // restore this controller and the MapState share one list.
        chevrons = viewState.chevrons;
        trackingPosition = Maybe.ofNullable(viewState.trackingPosition);
    }

    @Override
    public final void onViewStateSave(MapState viewState) {
        Logger4.logTree.v("onViewStateSave");
        viewState.chevrons = new ArrayList<>(chevrons);
        // An absent position is saved as null and becomes nothing again on restore through
        // Maybe.ofNullable.
        viewState.trackingPosition = trackingPosition.getOrNull();
    }
}
