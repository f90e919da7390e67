package com.obsatro.online.sdk.routing.standin;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.service.ServiceException;
import com.obsatro.online.sdk.routing.data.FullRoute;
import com.obsatro.online.sdk.routing.data.OptimizedWaypoint;
import com.obsatro.online.sdk.routing.data.RouteLeg;
import com.obsatro.online.sdk.routing.data.RouteQuery;
import com.obsatro.online.sdk.routing.data.RouteResponse;
import com.obsatro.online.sdk.routing.data.RouteSection;
import com.obsatro.online.sdk.routing.data.Summary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for core.route.NativeRouting (route calculation in mapssdk-route-android): one route
 * through origin, the waypoints in the given order, and destination, one leg between each two
 * consecutive stops (see StandInRouteEngine).
 */
public class StandInRouting extends StandInRoutingService<RouteResponse, RouteQuery> {

    public StandInRouting(String server, String apiVersion, String apiKey, String sdkVersion,
                          String applicationClientId, String applicationClientVersion) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVersion);
    }

    @Override
    protected RouteResponse answer(RouteQuery query) throws ServiceException {
        RouteResponse response = new RouteResponse(new FullRoute[]{route(query)}, new OptimizedWaypoint[0], null);
        response.error = StandInRouteEngine.ok();
        return response;
    }

    static FullRoute route(RouteQuery query) throws ServiceException {
        if (query.origin == null || query.destination == null) {
            throw new ServiceException("Origin and destination are required");
        }
        List<LatLng> stops = new ArrayList<>();
        stops.add(query.origin);
        if (query.wayPoints != null) {
            stops.addAll(Arrays.asList(query.wayPoints));
        }
        if (query.wayPointsList != null) {
            stops.addAll(query.wayPointsList);
        }
        if (query.wayPointsWithAcc != null) {
            stops.addAll(query.wayPointsWithAcc);
        }
        stops.add(query.destination);

        String travelMode = query.travelMode == null ? null : query.travelMode.toString();
        double speed = StandInRouteEngine.speedKmh(travelMode, query.vehicleMaxSpeedInKph);
        Double kWhPer100 = StandInRouteEngine.consumptionPerHundredKm(
                query.constantSpeedConsumptionInKWhPerHundredKm == null ? null : query.constantSpeedConsumptionInKWhPerHundredKm.getValues(), speed);
        Double litersPer100 = StandInRouteEngine.consumptionPerHundredKm(
                query.constantSpeedConsumptionInLitersPerHundredKm == null ? null : query.constantSpeedConsumptionInLitersPerHundredKm.getValues(), speed);

        double totalMeters = 0;
        for (int i = 1; i < stops.size(); i++) {
            totalMeters += StandInRouteEngine.distanceMeters(stops.get(i - 1), stops.get(i));
        }
        long departure;
        if (query.departAt != null) {
            departure = query.departAt.getTime();
        } else if (query.arriveAt != null) {
            departure = query.arriveAt.getTime() - 1000L * StandInRouteEngine.travelTimeSeconds(totalMeters, speed);
        } else {
            departure = System.currentTimeMillis();
        }

        RouteLeg[] legs = new RouteLeg[stops.size() - 1];
        long legStart = departure;
        int pointCount = 0;
        for (int i = 1; i < stops.size(); i++) {
            List<LatLng> points = StandInRouteEngine.legPoints(stops.get(i - 1), stops.get(i));
            double meters = StandInRouteEngine.distanceMeters(stops.get(i - 1), stops.get(i));
            legs[i - 1] = new RouteLeg(summary(meters, speed, legStart, kWhPer100, litersPer100), points.toArray(new LatLng[0]));
            legStart += 1000L * StandInRouteEngine.travelTimeSeconds(meters, speed);
            pointCount += points.size();
        }
        RouteSection[] sections = {new RouteSection(0, pointCount - 1, "travelMode", travelMode == null ? "car" : travelMode)};
        return new FullRoute(summary(totalMeters, speed, departure, kWhPer100, litersPer100), legs, sections, null);
    }

    static Summary summary(double meters, double speed, long departure, Double kWhPer100, Double litersPer100) {
        int seconds = StandInRouteEngine.travelTimeSeconds(meters, speed);
        float battery = kWhPer100 == null ? 0 : (float) (kWhPer100 * meters / 100_000);
        float fuel = litersPer100 == null ? 0 : (float) (litersPer100 * meters / 100_000);
        return new Summary((int) Math.round(meters), seconds, 0, StandInRouteEngine.time(departure),
                StandInRouteEngine.time(departure + 1000L * seconds), seconds, seconds, seconds, fuel, battery, 0, 0, null);
    }
}
