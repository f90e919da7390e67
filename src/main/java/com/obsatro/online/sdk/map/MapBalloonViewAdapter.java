package com.obsatro.online.sdk.map;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link BalloonViewAdapter} implementation for {@link MapView}.
 * The adapter creates a view based on {@link #getLayout} and manages its position.
 */
@Keep
public abstract class MapBalloonViewAdapter<T extends MarkerBalloon> implements BalloonViewAdapter<T, MapPoint> {

    /**
     * Assigned only in onCreateView and null before that. getXOffset and getYOffset dereference
     * it, so calling them earlier throws NullPointerException.
     */
    public transient View view;

    private View inflateAndAttach(ViewGroup parent, int layout) {
        // Inflating with attachToRoot false returns the root of the inflated layout, which is
        // then added to the parent.
        View inflated = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        parent.addView(inflated);
        return inflated;
    }

    /**
     * Method to get the position offset of the balloon view.
     *
     * @return the offset point of the balloon view.
     */
    @NotNull
    @Override
    public Point getBalloonOffset(@NotNull MapPoint point) {
        return new Point(getXOffset(point), getYOffset(point));
    }

    /**
     * Get the balloon view stored in {@link #view}.
     *
     * @return the view or null if it has not been created yet.
     */
    @Override
    public View getBalloonView() {
        return view;
    }

    /**
     * Method to handle view creation at that stage layout must be known.
     * @return layout id.
     */
    public abstract <M extends T> int getLayout(@NotNull MapPoint point,
                                                @NotNull M markerBalloon);

    /**
     * Method to get the x-axis offset of the balloon view.
     *
     * @param point the balloon is attached to.
     * @return the x-axis offset of the balloon view.
     */
    public int getXOffset(@NotNull MapPoint point) {
        // Centers the view horizontally on the point: width 120 gives -60. Integer division
        // truncates, so width 121 also gives -60.
        return -getBalloonView().getWidth() / 2;
    }

    /**
     * Method to get the y-axis offset of the balloon view.
     *
     * @param point the balloon is attached to.
     * @return the y-axis offset of the balloon view.
     */
    public int getYOffset(@NotNull MapPoint point) {
        // Places the bottom edge of the view on the point: height 80 gives -80.
        return -getBalloonView().getHeight();
    }

    /**
     * Does nothing by default; subclasses fill in the inflated view here.
     */
    @Override
    public <M extends T> void onBindView(@NotNull View view, @NotNull MapPoint point,
                                         @NotNull M markerBalloon) {}

    @NotNull
    @Override
    public <M extends T> View onCreateView(@NotNull ViewGroup parent, @NotNull MapPoint point,
                                           @NotNull M markerBalloon) {
        this.view = inflateAndAttach(parent, getLayout(point, markerBalloon));
        return this.view;
    }
}
