package com.obsatro.online.sdk.routing.standin;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.service.ServiceException;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQuery;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResult;

/**
 * Stand-in for NativeReachableRange (reachable range in mapssdk-route-android): the area around
 * the origin that the budget reaches, as a polygon of BOUNDARY_POINTS points. Each budget given
 * (distance, time at the travel speed, energy or fuel at the consumption for that speed) gives a
 * radius; the smallest one bounds the area.
 */
public class StandInReachableRange extends StandInRoutingService<ReachableRangeResponse, ReachableRangeQuery> {

    public static final int BOUNDARY_POINTS = 16;

    public StandInReachableRange(String server, String apiVersion, String apiKey, String sdkVersion,
                                 String applicationClientId, String applicationClientVersion) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVersion);
    }

    @Override
    protected ReachableRangeResponse answer(ReachableRangeQuery query) throws ServiceException {
        ReachableRangeResponse response = new ReachableRangeResponse(range(query), null);
        response.error = StandInRouteEngine.ok();
        return response;
    }

    static ReachableRangeResult range(ReachableRangeQuery query) throws ServiceException {
        if (query.origin == null) {
            throw new ServiceException("Origin is required");
        }
        double speed = StandInRouteEngine.speedKmh(query.travelMode == null ? null : query.travelMode.toString(), query.vehicleMaxSpeedInKph);
        double radius = Double.POSITIVE_INFINITY;
        if (query.distanceBudgetInMeters != null) {
            radius = Math.min(radius, query.distanceBudgetInMeters);
        }
        if (query.timeBudgetInSeconds != null) {
            radius = Math.min(radius, query.timeBudgetInSeconds * speed / 3.6);
        }
        if (query.energyBudgetInKWh != null) {
            radius = Math.min(radius, budgetRadius(query.energyBudgetInKWh, StandInRouteEngine.consumptionPerHundredKm(
                    query.constantSpeedConsumptionInKWhPerHundredKm == null ? null : query.constantSpeedConsumptionInKWhPerHundredKm.getValues(), speed)));
        }
        if (query.fuelBudgetInLiters != null) {
            radius = Math.min(radius, budgetRadius(query.fuelBudgetInLiters, StandInRouteEngine.consumptionPerHundredKm(
                    query.constantSpeedConsumptionInLitersPerHundredKm == null ? null : query.constantSpeedConsumptionInLitersPerHundredKm.getValues(), speed)));
        }
        if (Double.isInfinite(radius)) {
            throw new ServiceException("A distance, time, energy or fuel budget is required");
        }
        LatLng[] boundary = new LatLng[BOUNDARY_POINTS];
        for (int i = 0; i < BOUNDARY_POINTS; i++) {
            boundary[i] = StandInRouteEngine.destinationPoint(query.origin, 360.0 * i / BOUNDARY_POINTS, radius);
        }
        return new ReachableRangeResult(query.origin, boundary);
    }

    private static double budgetRadius(double budget, Double consumptionPerHundredKm) throws ServiceException {
        if (consumptionPerHundredKm == null || consumptionPerHundredKm <= 0) {
            throw new ServiceException("An energy or fuel budget needs the vehicle's consumption");
        }
        return budget / consumptionPerHundredKm * 100_000;
    }
}
