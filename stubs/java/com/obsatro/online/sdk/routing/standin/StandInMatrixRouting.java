package com.obsatro.online.sdk.routing.standin;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.service.ServiceException;
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingQuery;
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingResponse;
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingResult;
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingResultKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for NativeMatrixRouting (matrix routing in mapssdk-route-android): a route summary for
 * every origin and destination pair, each a direct leg (see StandInRouteEngine).
 */
public class StandInMatrixRouting extends StandInRoutingService<MatrixRoutingResponse, MatrixRoutingQuery> {

    public StandInMatrixRouting(String server, String apiVersion, String apiKey, String sdkVersion,
                                String applicationClientId, String applicationClientVersion) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVersion);
    }

    @Override
    protected MatrixRoutingResponse answer(MatrixRoutingQuery query) throws ServiceException {
        if (query.getOrigins() == null || query.getDestinations() == null) {
            throw new ServiceException("Origins and destinations are required");
        }
        double speed = StandInRouteEngine.speedKmh(query.travelMode == null ? null : query.travelMode.toString(), query.vehicleMaxSpeedInKph);
        Double kWhPer100 = StandInRouteEngine.consumptionPerHundredKm(
                query.constantSpeedConsumptionInKWhPerHundredKm == null ? null : query.constantSpeedConsumptionInKWhPerHundredKm.getValues(), speed);
        Double litersPer100 = StandInRouteEngine.consumptionPerHundredKm(
                query.constantSpeedConsumptionInLitersPerHundredKm == null ? null : query.constantSpeedConsumptionInLitersPerHundredKm.getValues(), speed);
        long departure = query.departAt == null ? System.currentTimeMillis() : query.departAt.getTime();
        Map<MatrixRoutingResultKey, MatrixRoutingResult> results = new HashMap<>();
        for (LatLng origin : query.getOrigins()) {
            for (LatLng destination : query.getDestinations()) {
                double meters = StandInRouteEngine.distanceMeters(origin, destination);
                results.put(new MatrixRoutingResultKey(origin, destination), new MatrixRoutingResult(
                        StandInRouting.summary(meters, speed, departure, kWhPer100, litersPer100),
                        200, "OK", origin, destination, StandInRouteEngine.ok()));
            }
        }
        return new MatrixRoutingResponse(results, StandInRouteEngine.ok(), results.size(), results.size());
    }
}
