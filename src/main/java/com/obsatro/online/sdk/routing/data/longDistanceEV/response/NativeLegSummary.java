/*
 * Extends NativeSummary with optional charging information for the end of the leg. The
 * eight-argument constructor hands its first seven values to NativeSummary in the same order and
 * wraps the eighth. The no-argument constructor leaves the charging information empty.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

import org.joda.time.Seconds;

public class NativeLegSummary extends NativeSummary {

    private static final long serialVersionUID = 387411549948729593L;

    /**
     * Starts as the shared EmptyOptional.INSTANCE, cast through the raw Optional type to fit this
     * element type.
     */
    private Optional<NativeChargingInformationAtEndOfLeg> chargingInformationAtEndOfLeg = (Optional<NativeChargingInformationAtEndOfLeg>) (Optional) EmptyOptional.INSTANCE;

    public NativeLegSummary(){

    }

    /**
     * Prints only the charging information; none of the values passed to the NativeSummary
     * constructor appear in this text.
     */
    @Override
    public String toString() {
        return "NativeLegSummary{" +
                "chargingInformationAtEndOfLeg=" + chargingInformationAtEndOfLeg +
                '}';
    }

    public NativeLegSummary(Integer lengthInMeters, Seconds historicTrafficTravelTimeInSeconds,
                            Seconds noTrafficTravelTimeInSeconds, String departureTime, String arrivalTime,
                            Double batteryConsumptionInkWh, Double fuelConsumptionInLiters, NativeChargingInformationAtEndOfLeg chargingInformationAtEndOfLeg) {
        super(lengthInMeters, historicTrafficTravelTimeInSeconds, noTrafficTravelTimeInSeconds, departureTime, arrivalTime, batteryConsumptionInkWh, fuelConsumptionInLiters);
        this.chargingInformationAtEndOfLeg = Optional.ofNullable(chargingInformationAtEndOfLeg);
    }

    @Keep
    private void setChargingInformationAtEndOfLeg(NativeChargingInformationAtEndOfLeg chargingInformationAtEndOfLeg) {
        this.chargingInformationAtEndOfLeg = Optional.ofNullable(chargingInformationAtEndOfLeg);
    }

    public Optional<NativeChargingInformationAtEndOfLeg> getChargingInformationAtEndOfLeg() {
        return chargingInformationAtEndOfLeg;
    }
}
