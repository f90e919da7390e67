/*
 * Snapshot of a chevron's location: coordinates, bearing, accuracy, speed and time. The nested
 * Builder fills it either from a platform Location, or from coordinates and a time with the other
 * values set one by one.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

public class ChevronPosition implements Serializable {

    public LatLng coordinates;
    public double bearing;
    public double accuracy;
    public double speed;
    public long time;

    public ChevronPosition(Builder builder) {
        this.coordinates = builder.coordinates;
        this.bearing = builder.bearing;
        this.accuracy = builder.accuracy;
        this.speed = builder.speed;
        this.time = builder.time;
    }

    public LatLng getCoordinates() {
        return coordinates;
    }

    public double getBearing() {
        return bearing;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public double getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }


    public static class Builder {

        public LatLng coordinates;
        public double bearing;
        public double accuracy;
        public double speed;
        public long time;

        /**
         * Bearing, accuracy and speed stay 0.0 unless the setters below are called.
         */
        public Builder(LatLng coordinates, long time) {
            this.coordinates = coordinates;
            this.time = time;
        }

        public Builder(Location location) {
            // Copies all five values. The Location's float bearing, accuracy and speed widen to
            // double, and time is the fix time in epoch milliseconds.
            this.coordinates = new LatLng(location);
            this.bearing = location.getBearing();
            this.accuracy = location.getAccuracy();
            this.time = location.getTime();
            this.speed = location.getSpeed();
        }

        public Builder bearing(double bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder accuracy(double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder speed(double speed) {
            this.speed = speed;
            return this;
        }

        public ChevronPosition build() {
            // The new position copies the builder's current values, so later builder changes do
            // not affect it. The LatLng reference itself is shared.
            return new ChevronPosition(this);
        }
    }
}
