/*
 * Extends NativeSummary with an optional total charging time for the whole route. The
 * eight-argument constructor passes its first seven values to NativeSummary in order and wraps the
 * last one. The private setter instead builds the value from a whole-second int.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

import org.joda.time.Seconds;

public class NativeRouteSummary extends NativeSummary {

    private static final long serialVersionUID = -2834984250273061095L;

    private Optional<Seconds> totalChargingTime = (Optional<Seconds>) (Optional) EmptyOptional.INSTANCE;

    public NativeRouteSummary(){

    }

    /**
     * Prints only totalChargingTime, not the values given to NativeSummary.
     */
    @Override
    public String toString() {
        return "NativeRouteSummary{" +
                "totalChargingTime=" + totalChargingTime +
                '}';
    }

    public NativeRouteSummary(Integer lengthInMeters, Seconds historicTrafficTravelTimeInSeconds, Seconds noTrafficTravelTimeInSeconds, String departureTime, String arrivalTime, Double batteryConsumptionInkWh, Double fuelConsumptionInLiters, Seconds totalChargingTime) {
        super(lengthInMeters, historicTrafficTravelTimeInSeconds, noTrafficTravelTimeInSeconds, departureTime, arrivalTime, batteryConsumptionInkWh, fuelConsumptionInLiters);
        this.totalChargingTime = Optional.ofNullable(totalChargingTime);
    }


    @Keep
    private void setTotalChargingTime(int totalChargingTime) {
        this.totalChargingTime = Optional.of(Seconds.seconds(totalChargingTime));
    }

    public Optional<Seconds> getTotalChargingTime() {
        return totalChargingTime;
    }
}
