/*
 * Base adapter for marker balloons: it inflates a subclass-chosen layout into the parent, keeps
 * the resulting view, and offsets the balloon from the marker. getBalloonOffset reads the stored
 * view's current width and height, so onCreateView must run before it.
 */
package com.obsatro.online.sdk.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Logger4;

@Keep
public abstract class BaseBalloonViewAdapter<T extends MarkerBalloon> implements BalloonViewAdapter<T, Marker> {

    /**
     * Transient, so the view is skipped if the adapter is serialized.
     */
    public transient View view;

    @Override
    public Point getBalloonOffset(Marker marker) {

        // Decal markers ignore the anchor and get (-width/2, -height); for example, a 200x80
        // balloon gives (-100, -80).
        if(marker.isDecal()) {
            return new Point(-getBalloonView().getWidth() / 2, -getBalloonView().getHeight());
        }

        PointF anchorPoint = marker.getAnchor().getIconOffset();

        int xOffset = getXOffset(marker, anchorPoint.x);
        int yOffset = getYOffset(marker, anchorPoint.y);

        return new Point(xOffset, yOffset);
    }

    public int getYOffset(final Marker marker, final float anchorY) {

        final int balloonHeight = getBalloonView().getHeight();
        Logger4.LogTree.v("getYOffset: balloon view height - %s", balloonHeight);

        return (int) (marker.getIconHeight() * anchorY) - balloonHeight;
    }

    public int getXOffset(final Marker marker, final float anchorX) {

        final int balloonWidth = getBalloonView().getWidth();
        Logger4.LogTree.v("getXOffset: balloon view width - %s", balloonWidth);

        // Example: icon width 40, anchorX 0.5 and balloon width 101 give 20 - 50 = -30. Both the
        // cast and the integer halving truncate.
        return (int) (marker.getIconWidth() * anchorX) - balloonWidth / 2;
    }


    @Override
    public <M extends T> View onCreateView(final ViewGroup parent, final Marker marker, final M markerBalloon) {

        // The stored view is the root of the inflated layout. getBalloonView returns null until
        // this has run.
        return view = inflateAndAttach(parent, getLayout(marker, markerBalloon));
    }

    @Override
    public abstract <M extends T> void onBindView(final View view, final Marker marker, final M markerBalloon);

    private View inflateAndAttach(final ViewGroup parent, final int resource) {

        // Inflating with attachToRoot false and then adding the view by hand makes inflate return
        // the layout root rather than the parent, while still using the parent's layout params.
        final View inflated = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        parent.addView(inflated);
        return inflated;
    }

    @Override
    public View getBalloonView() {

        return view;
    }

    public abstract <M extends T> int getLayout(Marker marker, M markerBalloon);
}
