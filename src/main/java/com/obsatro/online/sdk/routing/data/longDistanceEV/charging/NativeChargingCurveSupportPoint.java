/*
 * Pairs a charge amount in kWh with the time needed to charge it, as one point of a charging
 * curve, with value equality over both fields.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.charging;

import org.joda.time.Seconds;

public class NativeChargingCurveSupportPoint {
    private Double chargeInkWh;
    private Seconds timeToCharge;

    public NativeChargingCurveSupportPoint(Double chargeInkWh, Seconds timeToCharge) {
        this.chargeInkWh = chargeInkWh;
        this.timeToCharge = timeToCharge;
    }

    public Double getChargeInkWh() {
        return chargeInkWh;
    }

    public Seconds getTimeToCharge() {
        return timeToCharge;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NativeChargingCurveSupportPoint that = (NativeChargingCurveSupportPoint) o;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ; a null
        // chargeInkWh throws NullPointerException here and in hashCode.
        if (!chargeInkWh.equals(that.chargeInkWh)) {
            return false;
        }
        return timeToCharge.equals(that.timeToCharge);
    }

    @Override
    public int hashCode() {
        int result = chargeInkWh.hashCode();
        result = 31 * result + timeToCharge.hashCode();
        return result;
    }
}
