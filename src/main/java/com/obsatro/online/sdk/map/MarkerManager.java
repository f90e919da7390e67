/*
 * Holds the markers shown on the map and mirrors each change onto the map view controller. Adding
 * a marker registers it there and stores the returned id. Removing one deselects it, then drops it
 * from the map and the list. A tap first checks for a marker cluster, which recentres and zooms
 * the camera, and otherwise runs marker tap actions. Those actions either deselect everything or
 * select the hit marker and notify click listeners. Long taps go to the drag controller, which
 * looks markers up through this class. After each rendered frame the balloon view is placed beside
 * the selected marker, and the list is copied into or taken from MapState on save and restore.
 */
package com.obsatro.online.sdk.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.obsatro.core.maps.MapChangedListenerAdapter;
import com.obsatro.core.maps.MarkerCluster;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.internal.Absent;
import com.obsatro.online.sdk.common.internal.BalloonOffsetFunction;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.MarkerBalloonListener;
import com.obsatro.online.sdk.common.internal.MarkerIdPredicate;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.internal.TagPredicate;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.ViewUtils;
import com.obsatro.online.sdk.map.camera.application.CameraService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MarkerManager extends MapChangedListenerAdapter implements MarkerSettings {

    public final MapViewController mapViewController;

    public final MarkerDragController dragController;

    public final ViewGroup container;

    public final CameraService cameraService;

    /**
     * Lookups scan this list. Each element's id is the one returned by the map controller when it
     * was added. On state restore the whole list object is replaced.
     */
    public ArrayList<Marker> markers = new ArrayList<>();

    /**
     * Applied only at add time to markers built without an icon, so changing it later leaves
     * existing markers unchanged.
     */
    public Icon defaultIcon;

    public ListCallbackContainer<TomtomMapCallback.OnMarkerClickListener> clickListeners;


    /**
     * Attached to each marker when it is added and again after map initialisation. Replacing it
     * affects only markers attached after that point.
     */
    public OnMarkerSelectedListener selectedListener;

    public BalloonViewAdapter<? extends MarkerBalloon, Marker> balloonViewAdapter;

    /**
     * Stays null until setMarkerBalloonViewAdapter runs; the constructor's default adapter does
     * not set it. onDidFinishRenderingFrame skips balloon placement while it is null.
     */
    public View balloonView;

    public MarkerManager(MapViewController mapViewController, ViewGroup container, CameraService cameraService) {
        this.mapViewController = mapViewController;
        this.container = container;
        this.cameraService = cameraService;
        this.clickListeners = new ListCallbackContainer<>();
        this.selectedListener = new MarkerBalloonListener(this.container, this);
        this.balloonViewAdapter = new TextBalloonViewAdapter();
        // The drag controller receives this manager as its MarkerSettings so it can resolve hit
        // ids to markers.
        this.dragController = new MarkerDragController(mapViewController, this);
    }

    @Override
    public Marker addMarker(MarkerBuilder builder) {
        MarkerImpl marker = (MarkerImpl) builder.build();
        Logger4.LOG.d("addMarker " + marker);
        // The default icon is filled in before registration, so the map controller gets it in
        // place of a missing icon.
        if (marker.icon == null)
            marker.icon = this.defaultIcon;

        marker.id = mapViewController.addMarker(marker.getPosition().getLatitude(), marker.getPosition().getLongitude(), marker.icon, marker.iconScale, marker.iconAnchor.ordinal(), marker.isDecal(), marker.shouldCluster());

        // When an equal marker is already listed, that stored instance is returned and the list
        // keeps a single entry.
        if (markers.contains(marker))
        {
            Logger4.LOG.i("This marker is already on the list");
            return markers.get(markers.indexOf(marker));
        }

        marker.setSelectedListener(selectedListener);
        markers.add(marker);

        return marker;
    }

    @Override
    public void setDefaultIconWhenNotDefinedByUser(Icon defaultIcon) {
        Logger4.LOG.d("setDefaultIconWhenNotDefinedByUser default icon " + defaultIcon.getName());
        this.defaultIcon = defaultIcon;
    }

    @Override
    public List<Marker> getMarkers() {
        // A copy is returned, so callers cannot change the internal list through it.
        return new ArrayList<>(markers);
    }

    @Override
    public void moveMarker(Marker marker, LatLng newPosition) {
        Logger4.LOG.v("moveMarker(marker = " + marker + ", newPosition = " + newPosition + ")");
        mapViewController.moveMarker(marker.getId(), newPosition.getLatitude(), newPosition.getLongitude());
        // Only a MarkerImpl gets its cached position updated. Any other implementation is moved on
        // the map but still reports its old position.
        if (marker instanceof MarkerImpl) {
            ((MarkerImpl) marker).position = newPosition;
            Logger4.LOG.i("Marker has been moved to new position");
        }
    }

    @Override
    public Optional<Marker> findMarkerByID(long markerID) {
        for (Marker marker : markers) {
            // A linear scan where the first marker with that id wins.
            if (marker.getId() == markerID) {
                Logger4.LOG.v("findMarkerByID(id = " + markerID + ") : " + marker);
                return Optional.of(marker);
            }
        }
        Logger4.LOG.v("findMarkerByID(id = " + markerID + "): marker not found");

        return (Optional<Marker>) (Optional) Absent.INSTANCE;
    }

    @Override
    public Optional<Marker> findMarkerByTag(Serializable tag) {
        // A null tag returns absent, so it never matches markers whose tag is null.
        if (null != tag) {
            for (Marker marker : markers) {
                if(tag.equals(marker.getTag())){
                    return Optional.of(marker);
                }
            }
        }
        return (Optional<Marker>) (Optional) Absent.INSTANCE;
    }

    @Override
    public Optional<Marker> findMarkerByPosition(LatLng markerPosition) {
        for (Marker marker : markers) {
            // Double.compare means exact equality: 0.0 and -0.0 count as different, and NaN
            // matches NaN. The first marker at that position wins.
            if (Double.compare(markerPosition.getLatitude(), marker.getPosition().getLatitude()) == 0 &&
                    Double.compare(markerPosition.getLongitude(), marker.getPosition().getLongitude()) == 0) {
                Optional<Marker> existingMarker = Optional.of(marker);
                Logger4.LOG.v("findMarkerByPosition(location = " + markerPosition + ") : " + existingMarker);
                return existingMarker;
            }
        }
        Logger4.LOG.v("findMarkerByPosition(location = " + markerPosition + ") : marker not found");

        return (Optional<Marker>) (Optional) Absent.INSTANCE;
    }

    @Override
    public void removeMarker(Marker marker) {
        Logger4.LOG.v("removeMarker(marker = " + marker + ")");
        // Removal uses equals. A marker not in the list is ignored and is neither deselected nor
        // removed from the map.
        if (markers.remove(marker)) {
            marker.deselect();
            this.mapViewController.removeMarkers(ImmutableList.of(marker));
        }
    }

    @Override
    public void removeMarkerByID(long markerID) {
        Logger4.LOG.v("removeMarkerByID(id = " + markerID + ")");

        // Collections2.filter gives a live view over markers. The deselect and map removal must
        // run before removeAll, because after it the view would be empty.
        Collection<Marker> markersColl = Collections2.filter(markers, new MarkerIdPredicate(markerID)::apply);
        FuncUtils.forEach(markersColl, Marker::deselect);
        mapViewController.removeMarkers(markersColl);
        markers.removeAll(markersColl);
    }

    @Override
    public void removeMarkerByTag(Serializable tag) {
        Logger4.LOG.v("removeMarkerByTag(tag = " + tag + ")");

        Collection<Marker> markersColl = Collections2.filter(markers, new TagPredicate(tag)::apply);
        FuncUtils.forEach(markersColl, Marker::deselect);
        mapViewController.removeMarkers(markersColl);
        markers.removeAll(markersColl);
    }

    @Override
    public void removeMarkers() {
        Logger4.LOG.v("removeMarkers()");
        // Clears the whole map in one call, then deselects each listed marker before emptying the
        // list.
        mapViewController.removeMarkers();
        FuncUtils.forEach(markers, Marker::deselect);
        markers.clear();
    }

    @Override
    public void updateMarkerIcon(Marker marker, Icon icon) {
        Logger4.LOG.v("updateMarkerIcon(marker = " + marker + ", icon = " + icon + ")");
        // The marker must be a MarkerImpl. The new icon is stored on it, then the animated or
        // static image call is chosen; the animated call passes no width or height.
        MarkerImpl newMarker = (MarkerImpl) marker;
        newMarker.icon = icon;
        if(icon.isAnimated())
            this.mapViewController.setAnimatedMarkerImage(
                    newMarker.getId(),
                    icon.getName(),
                    newMarker.iconScale,
                    icon.getData(),
                    newMarker.iconAnchor.ordinal());
        else
            this.mapViewController.setMarkerImage(
                    newMarker.getId(),
                    icon.getName(),
                    icon.getWidth(),
                    icon.getHeight(),
                    newMarker.iconScale,
                    icon.getData(),
                    newMarker.iconAnchor.ordinal());
    }

    @Override
    public void setDefaultBehaviorWhenSelected(OnMarkerSelectedListener handler) {
        Logger4.LOG.v("setDefaultBehaviorWhenSelected(defaultBehaviorWhenSelected = " + handler + ")");
        this.selectedListener = handler;
    }

    @Override
    public void addOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener markerClickListener) {
        Logger4.LOG.v("addOnMarkerClickListener(listener = " + markerClickListener + ")");
        clickListeners.addCallback(markerClickListener);
    }

    @Override
    public void removeOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener markerClickListener) {
        Logger4.LOG.v("removeOnMarkerClickListener(listener = " + markerClickListener + ")");
        clickListeners.removeCallback(markerClickListener);
    }

    @Override
    public void removeOnMarkerClickListeners() {
        Logger4.LOG.v("removeOnMarkerClickListeners()");
        clickListeners.removeAllCallbacks();
    }

    @Override
    public boolean areMarkersActive() {
        return !markers.isEmpty();
    }

    @Override
    public void setMarkerBalloonViewAdapter(BalloonViewAdapter<? extends MarkerBalloon, Marker> adapter) {
        // Everything is deselected before the swap, so no marker stays selected across the adapter
        // change.
        deselectAllMarkers();

        this.balloonViewAdapter = adapter;

        // The new adapter's view becomes the one positioned after each frame.
        this.balloonView = adapter.getBalloonView();
    }

    @Override
    public BalloonViewAdapter getMarkerBalloonViewAdapter() {
        return balloonViewAdapter;
    }

    @Override
    public void addOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener markerDragListener) {
        Logger4.LOG.v("addOnMarkerDragListener(listener = " + markerDragListener + ")");
        dragController.dragListeners.addCallback(markerDragListener);
    }

    @Override
    public void removeOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener markerDragListener) {
        Logger4.LOG.v("removeOnMarkerDragListener(listener = " + markerDragListener + ")");
        dragController.dragListeners.removeCallback(markerDragListener);
    }

    @Override
    public void removeOnMarkerDragListeners() {
        Logger4.LOG.v("removeOnMarkerDragListeners()");
        dragController.dragListeners.removeAllCallbacks();
    }

    @Override
    public void zoomToAllMarkers() {
        Logger4.LOG.v("zoomToAllMarkers()");
        zoomToMarkers(getMarkers());
    }

    @Override
    public void zoomToMarkers(List<? extends Marker> markers) {
        Logger4.LOG.v("zoomToMarkers(markers = " + markers + ")");
        // An empty list returns early without calling the map controller.
        if (markers.isEmpty()) {
            Logger4.LOG.i("no markers to zoom");
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (Marker marker : markers) {
            ids.add(marker.getId());
        }
        mapViewController.zoomToMarkers(ids);
    }

    @Override
    public void setMarkersClustering(boolean enabled) {
        Logger4.LOG.v("setMarkersClustering(enabled = " + enabled + ")");
        mapViewController.setMarkerClustering(enabled);
    }

    @Override
    public void setMarkersClustering(boolean enabled, int maxRadiusInPixels, int maxZoom) {
        Logger4.LOG.v("setMarkersClustering(enabled = " + enabled + ", radius = " + maxRadiusInPixels + ", maxZoom = " + maxZoom + ")");
        mapViewController.setMarkerClustering(enabled, maxRadiusInPixels, maxZoom);
    }

    @Override
    public TomtomMapCallback.OnMapDragListener getDefaultOnMapDragListener() {
        return dragController;
    }

    @Override
    public void onMapLongTap(Float x, Float y) {
        Logger4.LOG.v("onMapLongTap(x = " + x + ", y = " + y + ")");
        dragController.perform(x, y);
    }

    @Override
    public void onMapTap(Float x, Float y) {
        Logger4.LOG.v("onMapTap(x = " + x + ", y = " + y + ")");
        // Clusters take priority; a tap that hits a cluster never reaches the marker tap actions.
        if (!performActionsForMarkerClusters(x, y)) {
            performActionsForMarkers(x, y);
        }
    }

    @Override
    public void onDidFinishRenderingFrame() {
        super.onDidFinishRenderingFrame();

        Collection<Marker> selectedMarkers = getSelectedMarker();
        if (selectedMarkers.isEmpty() || balloonView == null) return;

        // Only the first selected marker is used. selectMarker deselects all others first, so
        // there is normally just one.
        Marker selectedMarker = selectedMarkers.iterator().next();
        // The pixel is computed now. A deferred update uses this captured point rather than one
        // read after layout.
        PointF selectedMarkerPoint = this.mapViewController.pixelForLatLng(selectedMarker.getPosition());
        // An unmeasured balloon view is positioned only after its next layout pass.
        if (!ViewUtils.isMeasured(balloonView)) {
            ViewUtils.runAfterLayout(balloonView, () -> updateBalloonPosition(selectedMarker, selectedMarkerPoint));
        } else {
            updateBalloonPosition(selectedMarker, selectedMarkerPoint);
        }

        // After positioning, the selected marker is deselected if it is now part of a visible
        // cluster.
        if (isInMarkerCluster(selectedMarker)) selectedMarker.deselect();
    }

    private boolean isInMarkerCluster(Marker marker) {
        // Only clusters within the current screen bounds are checked.
        BoundingBox box = mapViewController.getCurrentBounds();
        List<MarkerCluster> clusters = mapViewController.getMarkerClustersInScreenBox(box);
        for (MarkerCluster cluster : clusters) {
            if (cluster.getMarkerIds().contains(marker.getId())) {
                Logger4.LOG.v("Selected marker(id = " + marker.getId() + ") with balloon is in cluster (" + cluster + ")");
                return true;
            }
        }
        return false;
    }

    public void updateBalloonPosition(Marker selectedMarker, PointF selectedMarkerPoint) {
        // A marker without a balloon gets offset (0, 0). With the marker at pixel (300, 400) and
        // an offset of (-50, -120), the view is placed at (250, 280).
        Point balloonOffsetFromMarker = selectedMarker.getMarkerBalloon()
                .transform(new BalloonOffsetFunction(this, selectedMarker))
                .or(new Point(0, 0));
        balloonView.setX(selectedMarkerPoint.x + balloonOffsetFromMarker.x);
        balloonView.setY(selectedMarkerPoint.y + balloonOffsetFromMarker.y);
        Logger4.LOG.v("Balloon position: (" + balloonView.getX() + "," + balloonView.getY() + ")");
    }

    @Override
    public void onDidFinishInitializingMap() {
        super.onDidFinishInitializingMap();
        // Every marker, including a restored list, gets the current listener again. Markers
        // already selected have their balloon recreated.
        for (Marker marker : markers) {
            marker.setSelectedListener(selectedListener);
            if (marker.isSelected()) {
                Logger4.LOG.v("Marker is already selected, recreating marker balloon");
                recreateMarkerBalloon(marker);
            }
        }

    }

    private void recreateMarkerBalloon(Marker marker) {
            Logger4.LOG.v("recreateMarkerBalloon(" + marker + ")");
            Optional<? extends MarkerBalloon> markerBalloon = marker.getMarkerBalloon();
            // The selected listener fires only when the marker has a balloon.
            FuncUtils.apply(markerBalloon, balloon -> selectedListener.onMarkerSelected(marker));
    }

    private void performActionsForMarkers(Float x, Float y) {
        List<MarkerTapAction> actions = new ArrayList<>();
        // Order matters, since the first action whose canHandle is true runs and the loop then
        // returns. The two conditions are complements, so exactly one of them matches.
        actions.add(new DeselectAllAction());
        actions.add(new SelectMarkerAction());

        List<Long> markerIds = mapViewController.getMarkersByScreenPoint(x.doubleValue(), y.doubleValue());
        Logger4.LOG.v("getMarkersByScreenPoint(x = " + x + ", y = " + y +"):" + markerIds);

        for (MarkerTapAction action : actions) {
            if (action.canHandle(markerIds)) {
                action.perform(markerIds);
                Logger4.LOG.v("performActionsForMarkers(x = " + x + ", y = " + y + ") : true");
                return;
            }
        }
        Logger4.LOG.v("performActionsForMarkers(x = " + x + ", y = " + y + ") : false");

    }

    private boolean performActionsForMarkerClusters(Float x, Float y) {
        List<MarkerCluster> clusters = mapViewController.getMarkerClustersByScreenPoint(x.floatValue(), y.floatValue());
        if(clusters.isEmpty())
        {
            Logger4.LOG.v("performActionsForMarkerClusters(x = " + x + ", y = " + y + ") : false");
            return false;
        }

        // Deselects all markers, then takes the first cluster hit. The camera centres on it with
        // the zoom raised by the cluster's uncluster delta: at zoom 10 with a delta of 2, it zooms
        // to 12.
        deselectAllMarkers();

        MarkerCluster cluster = clusters.get(0);
        cameraService.centerOn(CameraPosition.builder().focusPosition(cluster.getPosition())
                .zoom(mapViewController.getZoomLevel() + cluster.getUnclusterZoomDelta()).build());

        Logger4.LOG.v("performActionsForMarkerClusters(x = " + x + ", y = " + y + ") : true");
        return true;
    }

    /**
     * Selecting a marker that is already selected does nothing. Otherwise all markers are
     * deselected first, so exactly one stays selected.
     */
    private void selectMarker(Marker marker) {
        if (marker.isSelected()) {
            Logger4.LOG.v("Marker is already selected");
        } else {
            deselectAllMarkers();
            marker.select();
        }
    }

    public void deselectAllMarkers() {
        Logger4.LOG.v("deselectAllMarkers()");
        // Iterates the live filtered view; deselecting changes only selection state, not the list
        // itself.
        for (Marker selectedMarker : getSelectedMarker()) {
            selectedMarker.deselect();
        }
    }

    @Override
    public void onViewStateRestored(MapState mapState) {
        Logger4.LOG.v("onViewStateRestored()");
        // The restored list object is used as is, not copied.
        markers = mapState.markers;
    }

    @Override
    public void onViewStateSave(MapState mapState) {
        Logger4.LOG.v("onViewStateSave()");
        // A copy is saved, so later changes to markers don't alter the saved state.
        mapState.markers = new ArrayList<>(markers);
    }

    @Override
    public Collection<Marker> getSelectedMarker() {
        // A live view that always reflects the current selection state of listed markers.
        return Collections2.filter(markers, Marker::isSelected);
    }

    public final class SelectMarkerAction implements MarkerTapAction {
        @Override
        public void perform(List<Long> markerIds) {
            Logger4.LOG.v("perform(markerIds = " + markerIds + ")");
            // Takes the last id hit, unlike long-tap dragging, which takes the first. An id that
            // isn't listed deselects all and reaches no click listener.
            Optional<Marker> markerOptional = findMarkerByID(Iterables.getLast(markerIds).longValue());
            FuncUtils.apply(markerOptional, MarkerManager.this::selectMarker, MarkerManager.this::deselectAllMarkers);
            FuncUtils.apply(markerOptional, marker -> clickListeners.doOnEachCallback(listener -> listener.onMarkerClick(marker)));
        }

        @Override
        public boolean canHandle(List<Long> markerIds) {
            // Accepts exactly the cases DeselectAllAction rejects: a non-null, non-empty id list.
            return null != markerIds && !markerIds.isEmpty();
        }
    }

    public final class DeselectAllAction implements MarkerTapAction {

        @Override
        public void perform(List<Long> markerIds) {
            deselectAllMarkers();
        }

        @Override
        public boolean canHandle(List<Long> markerIds) {
            // Handles a null or empty hit list, which is a tap on empty map.
            return null == markerIds || markerIds.isEmpty();
        }
    }

    /**
     * performActionsForMarkers asks each action in turn through canHandle and runs perform only on
     * the first that accepts the hit ids.
     */
    public interface MarkerTapAction {

        void perform(List<Long> markerIds);

        boolean canHandle(List<Long> markerIds);
    }
}
