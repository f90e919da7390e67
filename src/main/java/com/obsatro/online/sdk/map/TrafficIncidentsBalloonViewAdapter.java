/*
 * Provides the balloon adapter for traffic incidents together with formatters that turn incident
 * data into display text through Android string resources. Each formatter maps an Optional through
 * a mapper and uses a resource string when the value is absent. The Default adapter inflates one
 * layout and binds its text from the first POI when the balloon has POIs, otherwise from the first
 * flow. TrafficFlowFormatter reuses the road coverage and magnitude formatters.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.internal.IncidentBalloonTextBinder;
import com.obsatro.online.sdk.common.internal.IncidentPoiMapper;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.internal.TrafficCoverageMapper;
import com.obsatro.online.sdk.common.util.AndroidStringFormatter;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

@Keep
public abstract class TrafficIncidentsBalloonViewAdapter extends MapBalloonViewAdapter<TrafficIncidentsMapBalloon> {

    /**
     * Only delegates to the base class. Subclasses supply the layout through getLayout.
     */
    @Override
    public View onCreateView(ViewGroup container, MapPoint marker, TrafficIncidentsMapBalloon mapBalloon) {
        return super.onCreateView(container, marker, mapBalloon);
    }

    @Override
    public abstract int getLayout(MapPoint marker, TrafficIncidentsMapBalloon mapBalloon);

    public static class TrafficRoadCoverageFormatter implements AndroidStringFormatter<Optional<String>> {

        public static final String ONE_SIDE = "one_side";
        public static final String FULL = "full";

        public final Context context;

        public TrafficRoadCoverageFormatter(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public String format(Optional<String> trafficRoadCoverage) {
            // An absent coverage becomes the empty_string resource, not a literal empty string.
            return (String) trafficRoadCoverage.map(new TrafficCoverageMapper(this, 3)).orElse(context.getString(R.string.empty_string));
        }
    }

    public static class MagnitudeFormatter implements AndroidStringFormatter<Optional<Integer>> {

        public final Context context;

        public MagnitudeFormatter(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public String format(Optional<Integer> magnitude) {
            // A missing magnitude is shown with the magnitude_unknown_label resource.
            return (String) magnitude.map(new TrafficCoverageMapper(this, 1)).orElse(getContext().getString(R.string.magnitude_unknown_label));
        }
    }

    public static class TrafficFlowFormatter implements AndroidStringFormatter<TrafficIncidentFlow> {

        public final Context context;

        public TrafficFlowFormatter(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        /**
         * The result is coverage, route type, magnitude and a fixed suffix joined with no
         * separators added here. Any spacing must come from the mapped values or the resources.
         */
        @Override
        public String format(TrafficIncidentFlow trafficIncidentFlow) {
            String trafficRoadCoverage = new TrafficRoadCoverageFormatter(context).format(trafficIncidentFlow.getTrafficRoadCoverage());
            // A missing road type falls back to the empty_route_type resource.
            String routeType = (String) trafficIncidentFlow.getRoadType().map(new TrafficCoverageMapper(this, 2)).orElse(context.getString(R.string.empty_route_type));

            String magnitudeText = new MagnitudeFormatter(context).format(trafficIncidentFlow.getMagnitude());

            return trafficRoadCoverage + routeType + magnitudeText + context.getString(R.string.traffic_flow_label_sufix);
        }
    }

    public static class TrafficIncidentPoiFormatter implements AndroidStringFormatter<TrafficIncidentPoi> {

        public final Context context;

        public TrafficIncidentPoiFormatter(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public String format(TrafficIncidentPoi trafficIncidentPoi) {

            // A missing description becomes an empty string, so the text then starts directly with
            // the delay prefix.
            String description = (String) trafficIncidentPoi.getDescription().map(new IncidentPoiMapper(this, 0)).orElse("");

            // The delay prefix resource is always added. The mapped delay or the
            // unknown_delay_label resource follows it.
            String delay = context.getString(R.string.traffic_delay_prefix) + (String) trafficIncidentPoi.getDelay().map(new IncidentPoiMapper(this, 1)).orElse(context.getString(R.string.unknown_delay_label));

            return description + delay;
        }
    }

    public static class Default extends TrafficIncidentsBalloonViewAdapter {

        @Override
        public final int getLayout(MapPoint marker, TrafficIncidentsMapBalloon mapBalloon) {
            return R.layout.balloon_layout;
        }


        @Override
        public void onBindView(View view, MapPoint marker, TrafficIncidentsMapBalloon mapBalloon) {
            // The base binding runs first, and then the text view with id "text" in balloon_layout
            // is filled.
            super.onBindView(view, marker, mapBalloon);

            TextView textView = view.findViewById(R.id.text);
            Context context = textView.getContext();

            // isPois is false when the POI list is null or empty, so balloons built with ofFlows
            // take the flow branch.
            if (mapBalloon.isPois()) {
                FuncUtils.apply(FuncUtils.first(mapBalloon.getPois()), new IncidentBalloonTextBinder(textView, context, 0));
            } else {
                FuncUtils.apply(FuncUtils.first(mapBalloon.getFlows()), new IncidentBalloonTextBinder(textView, context, 1));
            }
        }
    }
}
