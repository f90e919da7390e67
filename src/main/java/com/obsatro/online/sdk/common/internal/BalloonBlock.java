/*
 * Defers building a traffic balloon's view until the Block runs. apply ignores the value it is
 * given and works only from the fields set at construction.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.map.MapPoint;
import com.obsatro.online.sdk.map.TrafficBalloonController;
import com.obsatro.online.sdk.map.TrafficFlowMapBalloon;
import com.obsatro.online.sdk.map.TrafficIncidentsMapBalloon;

/**
 * Creates and binds a traffic balloon at a map point: kind 1 a traffic flow balloon, kind 0 a
 * traffic incidents balloon. The controller keeps the new view.
 */
public final class BalloonBlock implements Block<Object> {
    public final TrafficBalloonController controller;
    public final MapPoint point;
    public final Object balloon;
    /**
     * Any value other than 1, not just 0, takes the incidents branch. The balloon must have the
     * type of the branch taken, or its cast throws ClassCastException.
     */
    public final int kind;

    public BalloonBlock(TrafficBalloonController controller, MapPoint point, Object balloon, int kind) {
        this.controller = controller;
        this.point = point;
        this.balloon = balloon;
        this.kind = kind;
    }

    @Override
    public void apply(Object value) {
        final View view;
        if (kind == 1) {
            final TrafficFlowMapBalloon flowBalloon = (TrafficFlowMapBalloon) balloon;
            // The chained assignment stores the new view in controller.balloonView before binding,
            // so the controller keeps it even if onBindView throws. The view is created in
            // controller.balloonsLayer.
            view = controller.balloonView = controller.trafficFlowBalloonAdapter.onCreateView(controller.balloonsLayer, point, flowBalloon);
            // Binding uses the same point and balloon that the view was created for.
            controller.trafficFlowBalloonAdapter.onBindView(view, point, flowBalloon);
        } else {
            final TrafficIncidentsMapBalloon incidentsBalloon = (TrafficIncidentsMapBalloon) balloon;
            view = controller.balloonView = controller.trafficIncidentsBalloonAdapter.onCreateView(controller.balloonsLayer, point, incidentsBalloon);
            controller.trafficIncidentsBalloonAdapter.onBindView(view, point, incidentsBalloon);
        }
    }
}
