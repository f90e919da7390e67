package com.obsatro.online.sdk.map;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and fills the view of a balloon shown for a point of type P.
 */
public interface BalloonViewAdapter<T extends MarkerBalloon, P> {
    <M extends T> View onCreateView(ViewGroup parent, P point, M markerBalloon);

    <M extends T> void onBindView(View view, P point, M markerBalloon);

    View getBalloonView();

    Point getBalloonOffset(P point);
}
