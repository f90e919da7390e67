/*
 * Shows traffic flow and incident balloons for map taps and keeps them pinned to their map point.
 * A tap that hits no marker or cluster goes to handleTrafficTap, which sorts nearby incidents with
 * TrafficIncidentCollector and offers them to a chain of handlers before reaching the flow
 * listener. showTrafficFlowBalloon and showTrafficIncidentBalloon set selectedState and record the
 * zoom and time in balloonState. On each rendered frame the balloon is moved to its point,
 * dismissed after a zoom change of more than one level, and refreshed by replaying the tap once a
 * second has passed. selectedState is saved with the view state and rebuilt after map
 * initialization.
 */
package com.obsatro.online.sdk.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.obsatro.core.maps.MapChangedListenerAdapter;
import com.obsatro.core.maps.MarkerCluster;
import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.internal.BalloonBlock;
import com.obsatro.online.sdk.common.internal.BalloonViewFactory;
import com.obsatro.online.sdk.common.internal.DispatchRunnable3;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.TrafficTilesController;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.TrafficFlowTilesType;
import com.obsatro.online.sdk.map.model.TrafficIncidentsTilesType;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentCluster;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentVisitor;

import java.util.ArrayList;
import java.util.List;

public final class TrafficBalloonController extends MapChangedListenerAdapter implements TrafficSettings,
        TomtomMapCallback.OnMapTapListener {

    public final MapViewController mapViewController;
    public final TomtomMap map;
    public final ViewGroup balloonsLayer;
    /**
     * Pixel margin around the tap, passed to both the incident and the flow hit queries; defaults
     * to 1.
     */
    public int marginAroundTouchedPointPx = 1;
    public OnTrafficFlowClickListener trafficFlowClickListener;
    public OnTrafficIncidentsClickListener trafficIncidentsClickListener;
    public MapBalloonViewAdapter<TrafficFlowMapBalloon> trafficFlowBalloonAdapter;
    public MapBalloonViewAdapter<TrafficIncidentsMapBalloon> trafficIncidentsBalloonAdapter;
    public final TrafficTilesController trafficController;
    /**
     * Set together with selectedState while a balloon is visible; the render callback repositions
     * only when both are non-null.
     */
    public View balloonView;
    /**
     * Saved into MapState and restored from it, so a selection outlives view recreation; null when
     * no balloon is selected.
     */
    public TrafficSelectedState selectedState;

    public BalloonUpdateState balloonState;

    /**
     * Snapshot taken when a balloon is shown. The render callback uses it to dismiss or refresh
     * the balloon. timeMillis is the elapsed realtime from SystemClock.
     */
    public static final class BalloonUpdateState {
        public long timeMillis;
        public double zoomLevel;
    }

    public TrafficBalloonController(TomtomMap map, MapViewController mapViewController,
                                    ViewGroup balloonsLayer, TrafficTilesController controller) {
        this.map = map;
        this.mapViewController = mapViewController;
        this.balloonsLayer = balloonsLayer;
        this.trafficController = controller;
        // Created once here; showBalloon overwrites its fields each time a balloon is shown.
        this.balloonState = new BalloonUpdateState();
    }

    @Override
    public void onMapLongTap(Float x, Float y) {
        // Long taps are not handled for traffic.
    }

    @Override
    public void onMapTap(Float x, Float y) {
        // Markers and marker clusters take priority: traffic is queried only when the tap hits
        // neither.
        List<Long> tappedBalloonIds = mapViewController.getMarkersByScreenPoint(x, y);
        List<MarkerCluster> tappedClusterIds = mapViewController.getMarkerClustersByScreenPoint(x, y);
        if (tappedBalloonIds.isEmpty() && tappedClusterIds.isEmpty()) {
            // The tap pixel is converted to a map coordinate, so listeners receive a map point
            // rather than screen coordinates.
            LatLng latLng = mapViewController.latLngForPixel(new PointF(x, y));
            handleTrafficTap(x, y, new MapViewDisplayWrapper(latLng));
        }
    }

    @Override
    public void onDidFinishRenderingFrame() {
        super.onDidFinishRenderingFrame();

        boolean isTrafficBalloonVisible = (selectedState != null && balloonView != null);
        if (isTrafficBalloonVisible) {
            // Recomputed on every frame, so the balloon follows its map point as the camera moves.
            PointF pointOnScreen = mapViewController.pixelForLatLng(selectedState.selectedTrafficPoint);

            Point offset;
            MapViewDisplayWrapper displayWrapper = new MapViewDisplayWrapper(selectedState.selectedTrafficPoint);
            // selectedType holds a class name, and any value other than the flow balloon's name is
            // treated as an incident balloon.
            if (TrafficFlowMapBalloon.class.getName().equals(selectedState.selectedType)) {
                offset = trafficFlowBalloonAdapter.getBalloonOffset(displayWrapper);
            } else {
                offset = trafficIncidentsBalloonAdapter.getBalloonOffset(displayWrapper);
            }

            balloonView.setX(pointOnScreen.x + offset.x);
            balloonView.setY(pointOnScreen.y + offset.y);
            Logger4.INSTANCE.d("Traffic Balloon position: (" + balloonView.getX() + "," + balloonView.getY() + ")", new Object[0]);

            // Example: a balloon shown at zoom 12.0 is dismissed by a frame at 13.5, a difference
            // of 1.5, but kept at 12.8, a difference of 0.8.
            boolean wasZoomLevelChanged = Math.abs(map.getZoomLevel() - balloonState.zoomLevel) > 1;
            if (wasZoomLevelChanged) {
                dismissTrafficBalloon();
            }
            // Re-checked because dismissTrafficBalloon may have just cleared selectedState and
            // balloonView. After more than 1000 ms of elapsed time, the tap is replayed at the
            // balloon's current screen point to refresh its content.
            isTrafficBalloonVisible = (selectedState != null && balloonView != null)
                    && Math.abs(balloonState.timeMillis - SystemClock.elapsedRealtime()) > 1000;
            if (isTrafficBalloonVisible) {
                // Replays the tap at the balloon's current pixel with the same map point so the
                // listeners run again. If that shows a balloon through showBalloon, timeMillis
                // resets and the next refresh waits another second.
                handleTrafficTap(pointOnScreen.x, pointOnScreen.y, displayWrapper);
            }
        }
    }

    @Override
    public void onDidFinishInitializingMap() {
        super.onDidFinishInitializingMap();

        // Defaults are installed only for slots that are still null, so adapters and listeners set
        // before initialization are kept, and the render callback and tap handling have something
        // to call.
        if (null == trafficFlowBalloonAdapter) {
            Logger4.INSTANCE.d("Set default traffic flow adapter", new Object[0]);
            trafficFlowBalloonAdapter = new TrafficFlowBalloonViewAdapter.Default();
        }

        if (null == trafficIncidentsBalloonAdapter) {
            Logger4.INSTANCE.d("Set default traffic incidents adapter", new Object[0]);
            trafficIncidentsBalloonAdapter = new TrafficIncidentsBalloonViewAdapter.Default();
        }

        if (null == trafficFlowClickListener) {
            Logger4.INSTANCE.d("Set default traffic flow click listener", new Object[0]);
            trafficFlowClickListener = new DefaultOnTrafficFlowClickListener(map);
        }

        if (null == trafficIncidentsClickListener) {
            Logger4.INSTANCE.d("Set default traffic incidents click listener", new Object[0]);
            trafficIncidentsClickListener = new DefaultOnTrafficIncidentClickListener(map);
        }

        // A selectedState here comes from onViewStateRestored. The balloon is rebuilt from it with
        // the factory variant matching its type, and then an update is scheduled.
        if (selectedState != null) {
            MapViewDisplayWrapper displayWrapper = new MapViewDisplayWrapper(selectedState.selectedTrafficPoint);
            if (TrafficFlowMapBalloon.class.getName().equals(selectedState.selectedType)) {
                showBalloon(selectedState.flowMapBalloon, new BalloonViewFactory(this, displayWrapper, 0));
            } else {
                showBalloon(selectedState.incidentsMapBalloon, new BalloonViewFactory(this, displayWrapper, 1));
            }
            scheduleBalloonUpdate();
        }
    }

    @Override
    public void onViewStateSave(MapState mapState) {
        Logger4.INSTANCE.v("onViewStateSave()", new Object[0]);
        // Stores the selection object itself, not a copy.
        mapState.trafficSelectedState = selectedState;
    }

    @Override
    public void onViewStateRestored(MapState mapState) {
        Logger4.INSTANCE.v("onViewStateRestored()", new Object[0]);
        // Only restores the selection. The balloon view is rebuilt in onDidFinishInitializingMap,
        // so this must run before that callback for the balloon to reappear.
        selectedState = mapState.trafficSelectedState;
    }

    public void handleTrafficTap(Float x, Float y, MapPoint displayWrapper) {
        // With no incidents listener, the incident chain is skipped and the tap goes straight to
        // the flow listener.
        if (trafficIncidentsClickListener != null) {

            final List<TrafficIncident> incidents = mapViewController
                    .getTrafficIncidents(x, y, marginAroundTouchedPointPx);
            final TrafficIncidentCollector trafficIncidentCollector = new TrafficIncidentCollector();
            FuncUtils.forEach(incidents,
                    new Block<TrafficIncident>() {
                        @Override
                        public void apply(TrafficIncident incident) {
                            // Each incident dispatches itself to the matching visit overload,
                            // which sorts it into clusters, pois or flows.
                            incident.accept(trafficIncidentCollector);
                        }
                    });


            // The order sets priority: clusters, then POIs, then incident flows, then the
            // empty-flow fallback. Example: for a tap with one cluster and two POIs, the cluster
            // listener runs first. If it returns false, the POI listener gets both POIs; if that
            // also returns false, the flows list is empty, so the fallback reports an empty list
            // and the flow listener below runs too.
            List<TrafficIncidentClickHandler> incidentClickHandlers = new ArrayList<TrafficIncidentClickHandler>();
            incidentClickHandlers.add(new IncidentClusterClickHandler());
            incidentClickHandlers.add(new IncidentPoiClickHandler());
            incidentClickHandlers.add(new IncidentFlowClickHandler());
            incidentClickHandlers.add(new IncidentFlowFallbackHandler());

            // A consumed incident tap ends handling; the flow listener is not called then.
            for (TrafficIncidentClickHandler handler : incidentClickHandlers) {
                if (handler.canHandle(trafficIncidentCollector) && handler.handle(trafficIncidentCollector, trafficIncidentsClickListener, displayWrapper)) {
                    return;
                }
            }
        }

        if (trafficFlowClickListener != null) {
            List<TrafficFlow> trafficFlows = mapViewController.getTrafficFlow(x, y, marginAroundTouchedPointPx);

            // Called with whatever flow list the query returns, which may be empty.
            trafficFlowClickListener.onTrafficFlowClick(displayWrapper, trafficFlows);
        }
    }

    public final class IncidentFlowFallbackHandler implements TrafficIncidentClickHandler {

        @Override
        public boolean handle(TrafficIncidentCollector incidentCollector, OnTrafficIncidentsClickListener clickListener, MapPoint displayWrapper) {
            // Reports the empty flow list without consuming the tap.
            clickListener.onTrafficIncidentsFlowClick(displayWrapper, incidentCollector.flows);
            return false;
        }

        @Override
        public boolean canHandle(TrafficIncidentCollector incidentCollector) {
            // Runs only when no incident flows were found, which also means
            // IncidentFlowClickHandler was skipped.
            return incidentCollector.flows.isEmpty();
        }

    }

    public final class IncidentFlowClickHandler implements TrafficIncidentClickHandler {

        @Override
        public boolean handle(TrafficIncidentCollector incidentCollector, OnTrafficIncidentsClickListener clickListener, MapPoint displayWrapper) {
            // Consumes the tap only if the listener returns true.
            return clickListener.onTrafficIncidentsFlowClick(displayWrapper, incidentCollector.flows);
        }

        @Override
        public boolean canHandle(TrafficIncidentCollector incidentCollector) {
            return !incidentCollector.flows.isEmpty();
        }
    }

    public final class IncidentPoiClickHandler implements TrafficIncidentClickHandler {
        @Override
        public boolean handle(TrafficIncidentCollector incidentCollector, OnTrafficIncidentsClickListener clickListener, MapPoint displayWrapper) {
            return clickListener.onTrafficIncidentsPoiClick(displayWrapper, incidentCollector.pois);
        }

        @Override
        public boolean canHandle(TrafficIncidentCollector incidentCollector) {
            return !incidentCollector.pois.isEmpty();
        }
    }

    public final class IncidentClusterClickHandler implements TrafficIncidentClickHandler {
        @Override
        public boolean handle(TrafficIncidentCollector incidentCollector, OnTrafficIncidentsClickListener clickListener, MapPoint displayWrapper) {
            // Only the first cluster is reported, and any other clusters at the tap are ignored;
            // canHandle ensures the list is non-empty before get(0).
            TrafficIncidentCluster cluster = incidentCollector.clusters.get(0);
            return clickListener.onTrafficIncidentsClusterClick(displayWrapper, cluster);
        }

        @Override
        public boolean canHandle(TrafficIncidentCollector incidentCollector) {
            return !incidentCollector.clusters.isEmpty();
        }
    }

    @Override
    public void turnOnTrafficFlowTiles() {
        trafficController.showTrafficFlow();
    }

    @Override
    public void turnOnTrafficIncidents() {
        trafficController.showTrafficIncidents();
    }

    @Deprecated
    @Override
    public void turnOnRasterTrafficFlowTiles() {
        // Uses the relative flow style as the default for the raster switch; the vector switch
        // below does the same.
        TrafficFlowType.BaseTrafficFlowStyle trafficFlowStyle = new TrafficFlowType.RelativeTrafficFlowStyle();
        trafficController.setTrafficFlowTilesType(TrafficFlowTilesType.RASTER, trafficFlowStyle.getTrafficStyle());
    }

    @Override
    @Deprecated
    public void turnOnVectorTrafficFlowTiles() {
        TrafficFlowType.BaseTrafficFlowStyle trafficFlowStyle = new TrafficFlowType.RelativeTrafficFlowStyle();
        trafficController.setTrafficFlowTilesType(TrafficFlowTilesType.VECTOR, trafficFlowStyle.getTrafficStyle());
    }

    @Deprecated
    @Override
    public void turnOnRasterTrafficIncidents() {
        trafficController.setTrafficIncidentsTilesType(TrafficIncidentsTilesType.RASTER);
    }

    @Deprecated
    @Override
    public void turnOnVectorTrafficIncidents() {
        trafficController.setTrafficIncidentsTilesType(TrafficIncidentsTilesType.VECTOR);
    }

    @Deprecated
    @Override
    public void turnOnRasterTrafficFlowTiles(TrafficFlowType.RasterTrafficFlowType rasterFlowType) {
        trafficController.setTrafficFlowTilesType(TrafficFlowTilesType.RASTER, rasterFlowType.getTrafficStyle());
    }

    @Override
    @Deprecated
    public void turnOnVectorTrafficFlowTiles(TrafficFlowType.VectorTrafficFlowType flowType) {
        trafficController.setTrafficFlowTilesType(TrafficFlowTilesType.VECTOR, flowType.getTrafficStyle());
    }

    @Override
    public void turnOffTraffic() {
        turnOffTrafficFlowTiles();
        turnOffTrafficIncidents();
    }

    @Override
    public void turnOffTrafficFlowTiles() {
        // The balloon is dismissed before the flow tiles are hidden; turning off incidents alone
        // leaves an open balloon in place.
        dismissTrafficBalloon();

        trafficController.hideTrafficFlow();
    }

    @Override
    public void turnOffTrafficIncidents() {
        trafficController.hideTrafficIncidents();
    }

    @Override
    public void setMarginAroundTouchedPointPx(int marginPx) {
        this.marginAroundTouchedPointPx = marginPx;
    }

    @Override
    public void setTrafficFlowBalloonViewAdapter(MapBalloonViewAdapter<TrafficFlowMapBalloon> trafficFlowBalloonViewAdapter) {
        this.trafficFlowBalloonAdapter = trafficFlowBalloonViewAdapter;
    }

    @Override
    public boolean isTrafficFlowEnabled() {
        return trafficController.isTrafficFlowVisible();
    }

    @Override
    public boolean isTrafficIncidentsEnabled() {
        return trafficController.isTrafficIncidentsVisible();
    }

    @Override
    public boolean isTrafficRasterFlowEnabled() {
        return trafficController.isTrafficFlowTilesType(TrafficFlowTilesType.RASTER);
    }

    @Override
    public boolean isTrafficVectorFlowEnabled() {
        return trafficController.isTrafficFlowTilesType(TrafficFlowTilesType.VECTOR);
    }

    @Override
    public void setTrafficIncidentsBalloonViewAdapter(MapBalloonViewAdapter<TrafficIncidentsMapBalloon> trafficIncidentsBalloonViewAdapter) {
        this.trafficIncidentsBalloonAdapter = trafficIncidentsBalloonViewAdapter;
    }

    @Override
    public void setOnTrafficFlowClickListener(OnTrafficFlowClickListener listener) {
        trafficFlowClickListener = listener;
    }

    @Override
    public void setOnTrafficIncidentsClickListener(OnTrafficIncidentsClickListener listener) {
        trafficIncidentsClickListener = listener;
    }

    @Override
    public TrafficFlowType.VectorTrafficFlowType getTrafficVectorFlowStyle() {
        String styleId = this.trafficController.getTrafficFlowStyle();
        // Builds the vector type from the controller's current flow style id.
        return TrafficFlowType.VectorTrafficFlowType.Factory.create(styleId);
    }

    @Override
    public TrafficFlowType.RasterTrafficFlowType getTrafficRasterFlowStyle() {
        // The controller's second style getter: on the bundled style it is the raster flow style.
        String styleId = this.trafficController.getTrafficIncidentsStyle();
        return TrafficFlowType.RasterTrafficFlowType.Factory.create(styleId);
    }

    @Override
    public void dismissTrafficBalloon() {
        // Does nothing when no balloon view is set, so a second call has no effect.
        if (balloonView != null) {
            balloonView = null;
            selectedState = null;
            // Clearing selectedState stops the render callback from repositioning or refreshing
            // the balloon, and the layer is then emptied.
            balloonsLayer.removeAllViews();
            scheduleBalloonUpdate();
        }
    }

    public void showBalloon(BaseMarkerBalloon balloon, final Block balloonViewBinder) {
        // The layer is emptied first, so views from an earlier balloon are gone before the binder
        // runs.
        balloonsLayer.removeAllViews();
        balloonViewBinder.apply(balloon);
        // These values are the baseline for the render callback's zoom-dismiss check and its
        // one-second refresh check.
        balloonState.zoomLevel = map.getZoomLevel();
        balloonState.timeMillis = SystemClock.elapsedRealtime();
        scheduleBalloonUpdate();
    }

    public void scheduleBalloonUpdate() {
        // Posts to the layer's view queue, so the work runs later on the UI thread rather than
        // inside the current call.
        balloonsLayer.post(new DispatchRunnable3(this, 3));
    }

    @Override
    public void showTrafficFlowBalloon(final MapPoint point, final TrafficFlowMapBalloon mapBalloon) {
        // selectedState is set before showBalloon, so the render callback and view-state saving
        // see the new selection.
        selectedState = new TrafficSelectedState(point, mapBalloon);
        showBalloon(mapBalloon, new BalloonBlock(this, point, mapBalloon, 1));
    }

    @Override
    public void showTrafficIncidentBalloon(final MapPoint point, final TrafficIncidentsMapBalloon mapBalloon) {
        selectedState = new TrafficSelectedState(point, mapBalloon);
        showBalloon(mapBalloon, new BalloonBlock(this, point, mapBalloon, 0));
    }


    /**
     * Visitor that sorts the incidents under a tap into three lists by subtype; handleTrafficTap
     * makes a fresh instance for each tap, so the lists never carry over between taps.
     */
    public final static class TrafficIncidentCollector implements TrafficIncidentVisitor {
        public ArrayList<TrafficIncidentCluster> clusters = new ArrayList<TrafficIncidentCluster>();
        public ArrayList<TrafficIncidentPoi> pois = new ArrayList<TrafficIncidentPoi>();
        public ArrayList<TrafficIncidentFlow> flows = new ArrayList<TrafficIncidentFlow>();

        @Override
        public void visit(TrafficIncidentCluster trafficIncidentCluster) {
            Logger4.INSTANCE.d("Traffic visit cluster " + trafficIncidentCluster.getDescription(), new Object[0]);
            clusters.add(trafficIncidentCluster);
        }

        @Override
        public void visit(TrafficIncidentPoi trafficIncidentPoi) {
            Logger4.INSTANCE.d("Traffic visit TrafficIncidentPoi " + trafficIncidentPoi, new Object[0]);
            pois.add(trafficIncidentPoi);
        }

        @Override
        public void visit(TrafficIncidentFlow trafficIncidentFlow) {
            Logger4.INSTANCE.d("Traffic visit TrafficIncidentFlow " + trafficIncidentFlow, new Object[0]);
            flows.add(trafficIncidentFlow);
        }
    }

    /**
     * canHandle is checked first; handle returns true to consume the tap and stop the chain, or
     * false to let later handlers and the flow listener run.
     */
    public interface TrafficIncidentClickHandler {
        boolean handle(TrafficIncidentCollector incidentCollector, OnTrafficIncidentsClickListener clickListener, MapPoint displayWrapper);

        boolean canHandle(TrafficIncidentCollector incidentCollector);
    }
}
