/*
 * Serializable holder for the summary figures of one calculated route. Values arrive through the
 * full constructor, or are assigned directly to the public fields, and are read back through plain
 * getters. Departure and arrival times are stored as the strings they were given in. The two
 * WithZone getters turn those strings into Joda DateTime values each time they are called, using a
 * fresh DateFormatter. Nothing is cached or checked, so every getter reflects whatever the fields
 * currently hold.
 */
package com.obsatro.online.sdk.routing.data;

import org.joda.time.DateTime;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.DateFormatter;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * Class defining summary data of a calculated route
 */
public class Summary implements Serializable {

    /**
     * In SimpleDateFormat the trailing Z pattern letter means a numeric offset with no colon, such
     * as +0100. Within this class the formatter only appears in toString, which prints the
     * formatter object rather than this pattern.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    public int lengthInMeters;

    public int travelTimeInSeconds;

    public int trafficDelayInSeconds;

    /**
     * Kept verbatim; getDepartureTimeWithZone converts it on each call instead of storing a
     * DateTime.
     */
    public String departureTime;

    public String arrivalTime;

    public int noTrafficTravelTimeInSeconds;

    public int historicTrafficTravelTimeInSeconds;

    public int liveTrafficIncidentsTravelTimeInSeconds;

    public float fuelConsumptionInLiters;

    public float batteryConsumptionInkWh;

    public int deviationDistance;

    public int deviationTime;

    /**
     * Null after the no-argument constructor, and stored by reference from the full constructor.
     */
    public LatLng deviationPoint;

    /**
     * Leaves every int at 0, every float at 0.0 and every String and the LatLng at null until the
     * public fields are assigned.
     */
    public Summary() {
    }

    /**
     * Copies each argument into its field in the same order, with no range or null checks, so
     * negative or null values are kept as given.
     */
    public Summary(int lengthInMeters, int travelTimeInSeconds, int trafficDelayInSeconds,
            String departureTime, String arrivalTime, int noTrafficTravelTimeInSeconds,
            int historicTrafficTravelTimeInSeconds, int liveTrafficIncidentsTravelTimeInSeconds,
            float fuelConsumptionInLiters, float batteryConsumptionInkWh, int deviationDistance,
            int deviationTime, LatLng deviationPoint) {

        this.lengthInMeters = lengthInMeters;
        this.travelTimeInSeconds = travelTimeInSeconds;
        this.trafficDelayInSeconds = trafficDelayInSeconds;
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
        this.noTrafficTravelTimeInSeconds = noTrafficTravelTimeInSeconds;
        this.historicTrafficTravelTimeInSeconds = historicTrafficTravelTimeInSeconds;
        this.liveTrafficIncidentsTravelTimeInSeconds = liveTrafficIncidentsTravelTimeInSeconds;
        this.fuelConsumptionInLiters = fuelConsumptionInLiters;
        this.batteryConsumptionInkWh = batteryConsumptionInkWh;
        this.deviationDistance = deviationDistance;
        this.deviationTime = deviationTime;
        this.deviationPoint = deviationPoint;
    }

    public int getLengthInMeters() {
        return lengthInMeters;
    }

    public int getTravelTimeInSeconds() {
        return travelTimeInSeconds;
    }

    public int getTrafficDelayInSeconds() {
        return trafficDelayInSeconds;
    }

    public String getRawDepartureTime() {
        return departureTime;
    }

    public DateTime getDepartureTimeWithZone() {
        // A new DateFormatter is created on every call and the result is not stored, so repeated
        // calls repeat the conversion.
        return new DateFormatter().formatWithTimeZone(departureTime);
    }

    public String getRawArrivalTime() {
        return arrivalTime;
    }

    public DateTime getArrivalTimeWithZone() {
        // Same conversion as getDepartureTimeWithZone, applied to the raw arrival string.
        return new DateFormatter().formatWithTimeZone(arrivalTime);
    }

    public int getNoTrafficTravelTimeInSeconds() {
        return noTrafficTravelTimeInSeconds;
    }

    public int getHistoricTrafficTravelTimeInSeconds() {
        return historicTrafficTravelTimeInSeconds;
    }

    public int getLiveTrafficIncidentsTravelTimeInSeconds() {
        return liveTrafficIncidentsTravelTimeInSeconds;
    }

    public float getFuelConsumptionInLiters() {
        return fuelConsumptionInLiters;
    }

    public float getBatteryConsumptionInkWh() {
        return batteryConsumptionInkWh;
    }

    public int getDeviationDistance() {
        return deviationDistance;
    }

    public int getDeviationTime() {
        return deviationTime;
    }

    public LatLng getDeviationPoint() {
        return deviationPoint;
    }

    @Override
    public String toString() {
        // The times are wrapped in single quotes so that empty and null values are easy to tell
        // apart in the output.
        return "Summary{" +
                "dateFormat=" + dateFormat +
                ", lengthInMeters=" + lengthInMeters +
                ", travelTimeInSeconds=" + travelTimeInSeconds +
                ", trafficDelayInSeconds=" + trafficDelayInSeconds +
                ", departureTime='" + departureTime + '\'' +
                ", arrivalTime='" + arrivalTime + '\'' +
                ", noTrafficTravelTimeInSeconds=" + noTrafficTravelTimeInSeconds +
                ", historicTrafficTravelTimeInSeconds=" + historicTrafficTravelTimeInSeconds +
                ", liveTrafficIncidentsTravelTimeInSeconds=" + liveTrafficIncidentsTravelTimeInSeconds +
                ", fuelConsumptionInLiters=" + fuelConsumptionInLiters +
                ", batteryConsumptionInkWh=" + batteryConsumptionInkWh +
                ", deviationDistance=" + deviationDistance +
                ", deviationTime=" + deviationTime +
                ", deviationPoint=" + deviationPoint +
                '}';
    }
}
