/*
 * Holds a map camera position: focal latitude and longitude as floats, a double zoom level, a
 * perspective ratio and a yaw in degrees. The constructor sets every value once, and afterwards
 * they are only read through getters. MapViewPortBuilder gathers the same five values through
 * chained setters and passes them to that constructor in build().
 */
package com.obsatro.online.sdk.map.model;

import androidx.annotation.Keep;

@Keep
public class MapViewPort {

    private float focalLatitude;
    private float focalLongitude;
    private double zoomLevel;
    private float perspectiveRatio;
    private float yawDegrees;

    /**
     * Arguments are stored in the order given, and latitude and longitude are floats, so a caller
     * holding double coordinates must narrow them first.
     */
    public MapViewPort(float latitude, float longitude, double zoomLevel, float perspectiveRatio, float yawDegrees) {
        this.focalLatitude = latitude;
        this.focalLongitude = longitude;
        this.zoomLevel = zoomLevel;
        this.perspectiveRatio = perspectiveRatio;
        this.yawDegrees = yawDegrees;
    }

    public static MapViewPortBuilder builder() {
        return new MapViewPortBuilder();
    }

    public float getFocalLatitude() {
        return focalLatitude;
    }

    public float getFocalLongitude() {
        return focalLongitude;
    }

    public float getPerspectiveRatio() {
        return perspectiveRatio;
    }

    public float getYawDegrees() {
        return yawDegrees;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    @Keep
    public static class MapViewPortBuilder {
        /**
         * A builder field that is never set keeps Java's default of zero, so build() with no
         * setter calls yields a viewport at 0,0 with zoom 0, ratio 0 and yaw 0.
         */
        private float focalLatitude;
        private float focalLongitude;
        private double zoomLevel;
        private float perspectiveRatio;
        private float yawDegrees;

        /**
         * Each call makes a new MapViewPort from the builder's current values, so the builder can
         * be reused and later setter calls leave viewports already built unchanged.
         */
        public MapViewPort build() {
            return new MapViewPort(focalLatitude, focalLongitude, zoomLevel, perspectiveRatio, yawDegrees);
        }

        public MapViewPortBuilder focalLatitude(float focalLatitude) {
            this.focalLatitude = focalLatitude;
            return this;
        }

        public MapViewPortBuilder focalLongitude(float focalLongitude) {
            this.focalLongitude = focalLongitude;
            return this;
        }

        public MapViewPortBuilder perspectiveRatio(float perspectiveRatio) {
            this.perspectiveRatio = perspectiveRatio;
            return this;
        }

        public MapViewPortBuilder yawDegrees(float yawDegrees) {
            this.yawDegrees = yawDegrees;
            return this;
        }

        public MapViewPortBuilder zoomLevel(double zoomLevel) {
            this.zoomLevel = zoomLevel;
            return this;
        }

        @Override
        public String toString() {
            return "MapViewPortBuilder{" +
                    "focalLatitude=" + focalLatitude +
                    ", focalLongitude=" + focalLongitude +
                    ", zoomLevel=" + zoomLevel +
                    ", perspectiveRatio=" + perspectiveRatio +
                    ", yawDegrees=" + yawDegrees +
                    '}';
        }
    }
}
