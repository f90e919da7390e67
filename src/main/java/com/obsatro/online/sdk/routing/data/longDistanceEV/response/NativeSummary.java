/*
 * Holds a route summary for a long-distance electric-vehicle response: length, travel time,
 * traffic delay, departure and arrival times, battery consumption and charge left at arrival. Each
 * value is wrapped in an Optional, so an absent value is an empty Optional rather than null.
 * Values arrive either through the public constructor, which turns null arguments into empty
 * Optionals, or through the private @Keep setters, which each fill one field with a present value.
 * Getters return the stored Optionals, and the class is Serializable, so the whole summary can be
 * written out as one object.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

import java.io.Serializable;

import org.joda.time.Seconds;

public class NativeSummary implements Serializable{

    private static final long serialVersionUID = 6033644015280921551L;

    /**
     * Every field starts as the shared EmptyOptional singleton, cast through the raw Optional type
     * to fit each generic field, so a summary built with the no-arg constructor reports every
     * value as absent rather than null.
     */
    private Optional<Integer> lengthInMeters = (Optional) EmptyOptional.INSTANCE;
    private Optional<Seconds> travelTime = (Optional) EmptyOptional.INSTANCE;
    private Optional<Seconds> trafficDelay = (Optional) EmptyOptional.INSTANCE;
    private Optional<String> departureTime = (Optional) EmptyOptional.INSTANCE;
    private Optional<String> arrivalTime = (Optional) EmptyOptional.INSTANCE;
    private Optional<Double> batteryConsumptionInkWh = (Optional) EmptyOptional.INSTANCE;
    private Optional<Double> remainingChargeAtArrivalInkWh = (Optional) EmptyOptional.INSTANCE;

    public NativeSummary() {
    }

    public NativeSummary(Integer lengthInMeters, Seconds travelTime, Seconds trafficDelay,
            String departureTime, String arrivalTime, Double batteryConsumptionInkWh,
            Double remainingChargeAtArrivalInkWh) {

        // fromNullable maps each null argument to an empty Optional, so callers can pass null for
        // any unknown value.
        this.lengthInMeters = Optional.fromNullable(lengthInMeters);
        this.travelTime = Optional.fromNullable(travelTime);
        this.trafficDelay = Optional.fromNullable(trafficDelay);
        this.departureTime = Optional.fromNullable(departureTime);
        this.arrivalTime = Optional.fromNullable(arrivalTime);
        this.batteryConsumptionInkWh = Optional.fromNullable(batteryConsumptionInkWh);
        this.remainingChargeAtArrivalInkWh = Optional.fromNullable(remainingChargeAtArrivalInkWh);
    }

    @Keep
    public Optional<String> getArrivalTime() {
        return arrivalTime;
    }

    @Keep
    public Optional<Double> getBatteryConsumptionInkWh() {
        return batteryConsumptionInkWh;
    }

    @Keep
    public Optional<String> getDepartureTime() {
        return departureTime;
    }

    @Keep
    public Optional<Integer> getLengthInMeters() {
        return lengthInMeters;
    }

    @Keep
    public Optional<Double> getRemainingChargeAtArrivalInkWh() {
        return remainingChargeAtArrivalInkWh;
    }

    @Keep
    public Optional<Seconds> getTrafficDelay() {
        return trafficDelay;
    }

    @Keep
    public Optional<Seconds> getTravelTime() {
        return travelTime;
    }

    @Keep
    private void setArrivalTime(String arrivalTime) {
        this.arrivalTime = Optional.of(arrivalTime);
    }

    @Keep
    private void setBatteryConsumptionInkWh(double batteryConsumptionInkWh) {
        this.batteryConsumptionInkWh = Optional.of(batteryConsumptionInkWh);
    }

    @Keep
    private void setDepartureTime(String departureTime) {
        this.departureTime = Optional.of(departureTime);
    }

    @Keep
    private void setLengthInMeters(int lengthInMeters) {
        this.lengthInMeters = Optional.of(lengthInMeters);
    }

    @Keep
    private void setRemainingChargeAtArrivalInkWh(double remainingChargeAtArrivalInkWh) {
        this.remainingChargeAtArrivalInkWh = Optional.of(remainingChargeAtArrivalInkWh);
    }

    /**
     * The raw int is taken as a count of seconds: setTrafficDelay(90) stores
     * Optional.of(Seconds.seconds(90)), matching the Seconds type the getter returns.
     */
    @Keep
    private void setTrafficDelay(int trafficDelay) {
        this.trafficDelay = Optional.of(Seconds.seconds(trafficDelay));
    }

    @Keep
    private void setTravelTime(int travelTime) {
        this.travelTime = Optional.of(Seconds.seconds(travelTime));
    }

    @Override
    public String toString() {
        return "NativeSummary{" +
                "lengthInMeters=" + lengthInMeters +
                ", travelTime=" + travelTime +
                ", trafficDelay=" + trafficDelay +
                ", departureTime=" + departureTime +
                ", arrivalTime=" + arrivalTime +
                ", batteryConsumptionInkWh=" + batteryConsumptionInkWh +
                ", remainingChargeAtArrivalInkWh=" + remainingChargeAtArrivalInkWh +
                '}';
    }
}
