package com.obsatro.online.sdk.routing.standin;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.service.ServiceException;
import com.obsatro.online.sdk.routing.data.longDistanceEV.LongDistanceEVRoutingQuery;
import com.obsatro.online.sdk.routing.data.longDistanceEV.LongDistanceEVRoutingResponse;
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeChargingConnection;
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeChargingCurveSupportPoint;
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeChargingMode;
import com.obsatro.online.sdk.routing.data.longDistanceEV.response.NativeChargingInformationAtEndOfLeg;
import com.obsatro.online.sdk.routing.data.longDistanceEV.response.NativeFullRoute;
import com.obsatro.online.sdk.routing.data.longDistanceEV.response.NativeLeg;
import com.obsatro.online.sdk.routing.data.longDistanceEV.response.NativeLegSummary;
import com.obsatro.online.sdk.routing.data.longDistanceEV.response.NativeRouteSummary;

import org.joda.time.Seconds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for NativeLongDistanceEVRouting (long-distance EV routing in mapssdk-route-android).
 * The car drives the great circle from origin to destination and uses the energy that the
 * query's speed-to-consumption table gives for its speed. Where the charge would fall below the
 * minimum at the destination, it stops to charge once the charge is down to the minimum at
 * charging stops (halfway to the destination if that comes later), and charges as far as the
 * rest of the way needs, at most to the maximum charge. Charging time follows the first charging
 * mode's curve, or DEFAULT_CHARGING_POWER_KW without one.
 */
public class StandInLongDistanceEVRouting extends StandInRoutingService<LongDistanceEVRoutingResponse, LongDistanceEVRoutingQuery> {

    public static final double DEFAULT_CHARGING_POWER_KW = 50;
    private static final int MAX_CHARGING_STOPS = 50;

    public StandInLongDistanceEVRouting(String server, String apiVersion, String apiKey, String sdkVersion,
                                        String applicationClientId, String applicationClientVersion) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVersion);
    }

    @Override
    protected LongDistanceEVRoutingResponse answer(LongDistanceEVRoutingQuery query) throws ServiceException {
        LatLng origin = query.getOrigin();
        LatLng destination = query.getDestination();
        if (origin == null || destination == null || query.getCurrentChargeInKWh() == null) {
            throw new ServiceException("Origin, destination and current charge are required");
        }
        double speed = StandInRouteEngine.speedKmh(query.getTravelMode() == null ? null : query.getTravelMode().toString(), query.getVehicleMaxSpeedInKph());
        Double kWhPer100 = StandInRouteEngine.consumptionPerHundredKm(query.getSpeedConsumptionInKWhPerHundredKm(), speed);
        if (kWhPer100 == null) {
            throw new ServiceException("The vehicle's consumption is required");
        }
        double perMeter = kWhPer100 / 100_000;
        double maxCharge = query.getMaxChargeInkWh() == null ? query.getCurrentChargeInKWh() : query.getMaxChargeInkWh();
        double minAtDestination = query.getMinChargeAtDestinationInkWh() == null ? 0 : query.getMinChargeAtDestinationInkWh();
        double minAtStops = query.getMinChargeAtChargingStopsInkWh() == null ? 0 : query.getMinChargeAtChargingStopsInkWh();
        NativeChargingMode mode = query.getChargingModes() == null || query.getChargingModes().isEmpty() ? null : query.getChargingModes().get(0);
        List<NativeChargingConnection> connections = mode == null ? Collections.emptyList() : mode.getChargingConnections();

        double total = StandInRouteEngine.distanceMeters(origin, destination);
        double position = 0;
        double charge = query.getCurrentChargeInKWh();
        long time = System.currentTimeMillis();
        long departure = time;
        int chargingSeconds = 0;
        List<NativeLeg> legs = new ArrayList<>();
        // The tolerance keeps rounding from adding a stop where the charge just suffices.
        while (charge - perMeter * (total - position) < minAtDestination - 1e-9) {
            double reach = (charge - minAtStops) / perMeter;
            if (reach <= 0 || maxCharge - minAtStops <= 0 || legs.size() == MAX_CHARGING_STOPS) {
                throw new ServiceException("The destination can't be reached with this charge");
            }
            if (reach >= total - position) {
                reach = (total - position) / 2;
            }
            double arrivalCharge = charge - perMeter * reach;
            double target = Math.min(maxCharge, minAtDestination + perMeter * (total - position - reach));
            int seconds = chargingSeconds(mode, arrivalCharge, target);
            NativeChargingInformationAtEndOfLeg charging = new NativeChargingInformationAtEndOfLeg(target, Seconds.seconds(seconds), connections, null);
            time = addLeg(legs, origin, destination, total, position, position + reach, speed, time, perMeter, charging);
            chargingSeconds += seconds;
            time += 1000L * seconds;
            position += reach;
            charge = target;
        }
        time = addLeg(legs, origin, destination, total, position, total, speed, time, perMeter, null);

        int drivingSeconds = StandInRouteEngine.travelTimeSeconds(total, speed);
        NativeRouteSummary summary = new NativeRouteSummary((int) Math.round(total), Seconds.seconds(drivingSeconds + chargingSeconds),
                Seconds.seconds(drivingSeconds), StandInRouteEngine.time(departure), StandInRouteEngine.time(time),
                perMeter * total, null, Seconds.seconds(chargingSeconds));
        LongDistanceEVRoutingResponse response = new LongDistanceEVRoutingResponse();
        response.setRoutes(new NativeFullRoute[]{new NativeFullRoute(summary, legs, new ArrayList<>())});
        response.error = StandInRouteEngine.ok();
        return response;
    }

    /** Adds the leg from one distance along the route to another; returns its arrival time. */
    private static long addLeg(List<NativeLeg> legs, LatLng origin, LatLng destination, double total, double from, double to,
                               double speed, long departure, double perMeter, NativeChargingInformationAtEndOfLeg charging) {
        LatLng start = total == 0 ? origin : StandInRouteEngine.interpolate(origin, destination, from / total);
        LatLng end = total == 0 ? destination : StandInRouteEngine.interpolate(origin, destination, to / total);
        int seconds = StandInRouteEngine.travelTimeSeconds(to - from, speed);
        long arrival = departure + 1000L * seconds;
        legs.add(new NativeLeg(new NativeLegSummary((int) Math.round(to - from), Seconds.seconds(seconds), Seconds.seconds(seconds),
                StandInRouteEngine.time(departure), StandInRouteEngine.time(arrival), perMeter * (to - from), null, charging),
                StandInRouteEngine.legPoints(start, end)));
        return arrival;
    }

    /** Seconds to charge from one level to another, along the mode's charging curve if it has one. */
    private static int chargingSeconds(NativeChargingMode mode, double from, double to) {
        List<NativeChargingCurveSupportPoint> curve = mode == null ? null : mode.getChargingCurve();
        if (curve == null || curve.size() < 2) {
            return (int) Math.round((to - from) / DEFAULT_CHARGING_POWER_KW * 3600);
        }
        return (int) Math.round(timeAtCharge(curve, to) - timeAtCharge(curve, from));
    }

    private static double timeAtCharge(List<NativeChargingCurveSupportPoint> curve, double charge) {
        List<NativeChargingCurveSupportPoint> points = new ArrayList<>(curve);
        points.sort((a, b) -> Double.compare(a.getChargeInkWh(), b.getChargeInkWh()));
        NativeChargingCurveSupportPoint low = points.get(0);
        for (int i = 1; i < points.size(); i++) {
            NativeChargingCurveSupportPoint high = points.get(i);
            if (charge <= high.getChargeInkWh() || i == points.size() - 1) {
                double span = high.getChargeInkWh() - low.getChargeInkWh();
                double f = span == 0 ? 0 : (charge - low.getChargeInkWh()) / span;
                return low.getTimeToCharge().getSeconds() + f * (high.getTimeToCharge().getSeconds() - low.getTimeToCharge().getSeconds());
            }
            low = high;
        }
        return low.getTimeToCharge().getSeconds();
    }
}
