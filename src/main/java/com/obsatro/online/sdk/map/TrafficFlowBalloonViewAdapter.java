/*
 * Fills a traffic flow balloon view for a map point. Default uses traffic_flow_balloon_layout,
 * picks the first TrafficFlow in the balloon, and hands it with the view to a TrafficFlowConsumer
 * after the base binding. Its helper methods turn each optional field of a flow into display text,
 * substituting a "not available" resource string when a field is absent.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.internal.TrafficCoverageMapper;
import com.obsatro.online.sdk.common.internal.TrafficFlowConsumer;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;

/**
 * Balloon view adapter for traffic flow data on the map.
 */

@Keep
public abstract class TrafficFlowBalloonViewAdapter extends MapBalloonViewAdapter<TrafficFlowMapBalloon> {

    @Override
    public View onCreateView(ViewGroup parent, MapPoint mapPoint, TrafficFlowMapBalloon balloon) {
        return super.onCreateView(parent, mapPoint, balloon);
    }

    public static class Default extends TrafficFlowBalloonViewAdapter {
        public Optional<TrafficFlow> findBestTrafficFlow(TrafficFlowMapBalloon balloon) {
            if (balloon.getList().isEmpty()) {
                // An empty balloon list yields the shared EmptyOptional instance, cast through the
                // raw Optional type.
                return (Optional<TrafficFlow>) (Optional) EmptyOptional.INSTANCE;
            }

            // Takes the first element; no ranking of the list is done here.
            return Optional.of(balloon.getList().get(0));
        }

        public String getRoadType(Context context, TrafficFlow trafficFlow) {
            String notAvailable = context.getString(R.string.data_not_available);
            return trafficFlow.getRoadType().orElse(notAvailable);
        }

        public String getSpecialRoadInfo(Context context, TrafficFlow trafficFlow) {
            String notAvailable = context.getString(R.string.data_travel_mode_not_available);
            // Travel mode uses its own not-available string, distinct from the one the other
            // fields use.
            return trafficFlow.getTravelMode().orElse(notAvailable);
        }

        public String getTollRoadType(Context context, TrafficFlow trafficFlow) {
            StringBuilder sb = new StringBuilder();
            String notAvailable = context.getString(R.string.data_not_available);
            Optional<Boolean> isTollRoad = trafficFlow.getIsTollRoad();
            // When the toll flag is present, TrafficFlowConsumer writes into sb. Otherwise the
            // runnable appends the not-available text, so the result is never built from both.
            FuncUtils.apply(isTollRoad, new TrafficFlowConsumer(context, sb, 0), () -> sb.append(notAvailable));
            return sb.toString();
        }

        public Spanned getTrafficCoverageInfo(Context context, TrafficFlow trafficFlow) {
            String notAvailable = context.getString(R.string.data_not_available);
            // A present coverage value is mapped to styled text; when absent, the plain
            // not-available string is wrapped as a SpannedString.
            return (Spanned) trafficFlow.getTrafficRoadCoverage().map(new TrafficCoverageMapper(context, 0)).orElse(SpannedString.valueOf(notAvailable));
        }

        public String getTrafficLevel(TrafficFlow trafficFlow) {
            StringBuilder sb = new StringBuilder();

            // With a level of 3 the result is "traffic level 3". If nothing is appended, an empty
            // string is returned rather than a fallback.
            FuncUtils.apply(trafficFlow.getTrafficLevel(), level -> sb.append("traffic level ").append(level));
            return sb.toString();
        }

        @Override
        public int getLayout(MapPoint mapPoint, TrafficFlowMapBalloon balloon) {
            return R.layout.traffic_flow_balloon_layout;
        }

        @Override
        public void onBindView(View view, MapPoint mapPoint, TrafficFlowMapBalloon balloon) {
            super.onBindView(view, mapPoint, balloon);
            // Runs after the base binding. Nothing extra is bound when findBestTrafficFlow returns
            // an empty Optional.
            FuncUtils.apply(findBestTrafficFlow(balloon), new TrafficFlowConsumer(this, view, 1));
        }

    }
}
