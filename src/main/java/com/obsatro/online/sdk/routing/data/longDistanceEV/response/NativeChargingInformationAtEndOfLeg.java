/*
 * Describes charging at the end of a leg: target charge, charging time, charging connections and a
 * charging park UUID. Three values are Optionals that start empty; the connection list is a plain
 * reference that stays null after the no-argument constructor.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeChargingConnection;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.joda.time.Seconds;

public class NativeChargingInformationAtEndOfLeg implements Serializable {

    private static final long serialVersionUID = -414915748868302697L;

    /**
     * The cast through the raw Optional type lets the shared EmptyOptional.INSTANCE serve as the
     * empty value; the other two Optional fields follow the same pattern.
     */
    private Optional<Double> targetChargeInkWh = (Optional<Double>) (Optional) EmptyOptional.INSTANCE;

    private Optional<Seconds> chargingTime = (Optional<Seconds>) (Optional) EmptyOptional.INSTANCE;

    /**
     * Stored and returned as the same list reference with no copy, so a caller's changes to the
     * list show here.
     */
    private List<NativeChargingConnection> chargingConnections;

    private Optional<UUID> chargingParkUuid = (Optional<UUID>) (Optional) EmptyOptional.INSTANCE;

    public NativeChargingInformationAtEndOfLeg(){

    }

    @Override
    public String toString() {
        return "NativeChargingInformationAtEndOfLeg{" +
                "targetChargeInkWh=" + targetChargeInkWh +
                ", chargingTime=" + chargingTime +
                ", chargingConnections=" + chargingConnections +
                ", chargingParkUuid=" + chargingParkUuid +
                '}';
    }

    /**
     * Only the list goes in unwrapped; the other three arguments may be null and pass through
     * Optional.ofNullable.
     */
    public NativeChargingInformationAtEndOfLeg(Double targetChargeInkWh, Seconds chargingTime, List<NativeChargingConnection> chargingConnections, UUID chargingParkUuid) {
        this.targetChargeInkWh = Optional.ofNullable(targetChargeInkWh);
        this.chargingTime = Optional.ofNullable(chargingTime);
        this.chargingConnections = chargingConnections;
        this.chargingParkUuid = Optional.ofNullable(chargingParkUuid);
    }

    /**
     * UUID.fromString throws IllegalArgumentException for text that is not a UUID and
     * NullPointerException for null; in either case the old value stays in place.
     */
    @Keep
    private void setChargingParkUuid(String chargingParkUuid) {
        this.chargingParkUuid = Optional.of(UUID.fromString(chargingParkUuid));
    }

    /**
     * Converts a whole-second count into Joda Seconds, so setChargingTime(900) stores
     * Seconds.seconds(900).
     */
    @Keep
    private void setChargingTime(int chargingTime) {
        this.chargingTime = Optional.of(Seconds.seconds(chargingTime));
    }

    @Keep
    private void setTargetChargeInkWh(double targetChargeInkWh) {
        this.targetChargeInkWh = Optional.of(targetChargeInkWh);
    }

    public List<NativeChargingConnection> getChargingConnections() {
        return chargingConnections;
    }

    public Optional<UUID> getChargingParkUuid() {
        return chargingParkUuid;
    }

    public Optional<Seconds> getChargingTime() {
        return chargingTime;
    }

    public Optional<Double> getTargetChargeInkWh() {
        return targetChargeInkWh;
    }
}
