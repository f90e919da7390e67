/*
 * Shows a marker balloon's text in the view inflated from balloon_layout.
 */
package com.obsatro.online.sdk.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Logger4;

/**
 * Example implementation of a balloon adapter. Shows a text.
 */
@Keep
public class TextBalloonViewAdapter extends SingleLayoutBalloonViewAdapter {

    public TextView tv;

    /**
     * Creates {@link TextBalloonViewAdapter}.
     */
    public TextBalloonViewAdapter() {
        super(R.layout.balloon_layout);
    }

    @Override
    public void onBindView(View view, Marker marker, BaseMarkerBalloon markerBalloon) {
        Logger4.LogTree.v("onBindView(view = " + view + ", marker = " + marker + ", markerBalloon = " + markerBalloon + ")");
        // The text view is looked up again on every bind and kept in the public tv field.
        tv = view.findViewById(R.id.text);
        // Reads the "text" property, the same key SimpleMarkerBalloon stores its label under.
        tv.setText(markerBalloon.getStringProperty("text"));
    }
}
