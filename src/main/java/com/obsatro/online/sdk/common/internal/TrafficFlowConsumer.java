/*
 * Serves as a Block callback that turns traffic data into text, with kind choosing how owner and
 * target are cast. Kind 0 needs a Context owner and a StringBuilder target. Any other kind needs
 * the flow balloon's default adapter as owner and the balloon View as target.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.map.R;
import com.obsatro.online.sdk.map.TrafficFlowBalloonViewAdapter;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;

/**
 * Kind 0: appends whether a road is a toll road to a text. Kind 1: writes a traffic flow into the
 * flow balloon's text view.
 */
public final class TrafficFlowConsumer implements Block<Object> {
    public final Object owner;
    public final Object target;
    public final int kind;

    public TrafficFlowConsumer(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void apply(Object value) {
        // Only Boolean.TRUE counts as a toll road. False, null or any other value appends the
        // no-toll text.
        if (kind == 0) {
            final Context context = (Context) owner;
            ((StringBuilder) target).append(context.getString(Boolean.TRUE.equals(value) ? R.string.toll_road : R.string.no_toll_road));
            return;
        }
        final TrafficFlowBalloonViewAdapter.Default adapter = (TrafficFlowBalloonViewAdapter.Default) owner;
        final TrafficFlow flow = (TrafficFlow) value;
        // The balloon view must contain a view with id text, and it is used as a TextView.
        final TextView text = ((View) target).findViewById(R.id.text);
        final Context context = text.getContext();
        // Road type, special info, toll type and coverage are joined by commas, and the traffic
        // level follows coverage with no separator.
        text.setText(adapter.getRoadType(context, flow) + ", " + adapter.getSpecialRoadInfo(context, flow) + ", "
            + adapter.getTollRoadType(context, flow) + ", " + adapter.getTrafficCoverageInfo(context, flow) + adapter.getTrafficLevel(flow));
    }
}
