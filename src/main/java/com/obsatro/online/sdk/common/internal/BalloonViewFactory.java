/*
 * Creates and binds the balloon view for a TrafficBalloonController, using the traffic flow
 * adapter when kind is 0 and the incidents adapter otherwise. The created view is stored on the
 * controller's balloonView field before binding, so the controller keeps the same view that was
 * just bound.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.obsatro.online.sdk.common.func.Block;

public final class BalloonViewFactory implements Block {

    public final int kind;
    public final com.obsatro.online.sdk.map.TrafficBalloonController mapView;
    public final com.obsatro.online.sdk.map.MapViewDisplayWrapper balloonInfo;

    @Override
    public final void apply(Object view) {
        // Only 0 takes the flow path; every other value, such as 1 or -1, takes the incidents
        // path.
        switch (kind) {
            case 0:
                {
                    com.obsatro.online.sdk.map.TrafficBalloonController controller = this.mapView;
                    com.obsatro.online.sdk.map.MapViewDisplayWrapper info = this.balloonInfo;
                    // The view is created inside the controller's balloonsLayer and assigned to
                    // balloonView in the same expression. The next line then binds that view with
                    // the same info and the selected flow balloon.
                    View balloonView = controller.balloonView = controller.trafficFlowBalloonAdapter.onCreateView(controller.balloonsLayer, info, controller.selectedState.flowMapBalloon);
                    controller.trafficFlowBalloonAdapter.onBindView(balloonView, info, controller.selectedState.flowMapBalloon);
                    return;
                }
            default:
                {
                    com.obsatro.online.sdk.map.TrafficBalloonController controller = this.mapView;
                    com.obsatro.online.sdk.map.MapViewDisplayWrapper info = this.balloonInfo;
                    View balloonView = controller.balloonView = controller.trafficIncidentsBalloonAdapter.onCreateView(controller.balloonsLayer, info, controller.selectedState.incidentsMapBalloon);
                    controller.trafficIncidentsBalloonAdapter.onBindView(balloonView, info, controller.selectedState.incidentsMapBalloon);
                    return;
                }
        }
    }

    public BalloonViewFactory(com.obsatro.online.sdk.map.TrafficBalloonController mapView, com.obsatro.online.sdk.map.MapViewDisplayWrapper balloonInfo, int kind) {
        this.kind = kind;
        this.mapView = mapView;
        this.balloonInfo = balloonInfo;
    }
}
