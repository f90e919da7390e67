package com.obsatro.online.sdk.map;

import android.view.View;

import androidx.annotation.Keep;

/**
 * Base for single-layout adapters.
 */
@Keep
public class SingleLayoutBalloonViewAdapter extends BaseBalloonViewAdapter<BaseMarkerBalloon> {
    private int layout;

    /**
     * Creates {@link SingleLayoutBalloonViewAdapter} with a given layout.
     *
     * @param layout layout resource id
     */
    public SingleLayoutBalloonViewAdapter(int layout) {
        this.layout = layout;
    }

    /**
     * The same layout is returned for every marker and balloon, whatever the arguments.
     */
    @Override
    public int getLayout(Marker marker, BaseMarkerBalloon BaseMarkerBalloon) {
        return layout;
    }

    /**
     * Nothing is bound here. Subclasses fill the inflated view.
     */
    @Override
    public void onBindView(View view, Marker marker, BaseMarkerBalloon BaseMarkerBalloon) {

    }

}
