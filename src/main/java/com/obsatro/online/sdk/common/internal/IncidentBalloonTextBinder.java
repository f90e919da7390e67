package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.widget.TextView;

import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.map.TrafficIncidentsBalloonViewAdapter;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

/**
 * Writes a traffic incident into the balloon's text view: kind 0 an incident point, kind 1 an
 * incident flow.
 */
public final class IncidentBalloonTextBinder implements Block<Object> {
    public final TextView textView;
    public final Context context;
    public final int kind;

    public IncidentBalloonTextBinder(TextView textView, Context context, int kind) {
        this.textView = textView;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void apply(Object incident) {
        // Each call builds a new formatter. A non-null incident that does not match the branch's
        // type makes its cast throw ClassCastException.
        if (kind == 0) {
            textView.setText(new TrafficIncidentsBalloonViewAdapter.TrafficIncidentPoiFormatter(context).format((TrafficIncidentPoi) incident));
        } else {
            textView.setText(new TrafficIncidentsBalloonViewAdapter.TrafficFlowFormatter(context).format((TrafficIncidentFlow) incident));
        }
    }
}
