package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.obsatro.online.sdk.common.func.Block;

/**
 * Builds the map balloon view. Kind 0 uses adapter e with the flow balloon layout, and any other
 * kind uses adapter f with the incidents balloon layout.
 */
public final class BalloonViewFactory implements Block {

    public final int kind;
    public final com.obsatro.online.sdk.map.s mapView;
    public final com.obsatro.online.sdk.map.e0 balloonInfo;

    @Override
    public final void apply(Object view) {
        switch (kind) {
            case 0:
                {
                    com.obsatro.online.sdk.map.s controller = this.mapView;
                    com.obsatro.online.sdk.map.e0 info = this.balloonInfo;
                    // The new view is stored on the controller before it is bound, and binding
                    // uses the same info and layout that created it.
                    View balloonView = controller.g = controller.e.onCreateView(controller.h, info, controller.k.flowMapBalloon);
                    controller.e.onBindView(balloonView, info, controller.k.flowMapBalloon);
                    return;
                }
            default:
                {
                    com.obsatro.online.sdk.map.s controller = this.mapView;
                    com.obsatro.online.sdk.map.e0 info = this.balloonInfo;
                    View balloonView = controller.g = controller.f.onCreateView(controller.h, info, controller.k.incidentsMapBalloon);
                    controller.f.onBindView(balloonView, info, controller.k.incidentsMapBalloon);
                    return;
                }
        }
    }

    public BalloonViewFactory(com.obsatro.online.sdk.map.s mapView, com.obsatro.online.sdk.map.e0 balloonInfo, int kind) {
        this.kind = kind;
        this.mapView = mapView;
        this.balloonInfo = balloonInfo;
    }
}
