/*
 * Carries a flat set of map settings: style choice, layer sets, service keys, storage paths,
 * endpoint configuration bytes and the starting camera with its bounds and padding.
 * NativeMapConfig.builder() returns a fresh NativeMapConfigBuilder whose chained setters fill
 * public fields, and build() passes those values positionally into the constructor. Nothing in
 * either class checks a value, so unset references arrive as null and unset numbers as 0.0. Arrays
 * and LatLng objects pass by reference from builder to config to getters.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.core.maps.LayerSetConfigValue;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.Arrays;

/**
 * Defines no toString of its own, so only the builder prints its values.
 */
@Keep
public class NativeMapConfig {

    /**
     * Every field is public and non-final, so callers may change a config after build() as well as
     * through the constructor.
     */
    public boolean legacyStylesEnabled;
    public String customStyleUri;
    /**
     * Held by reference: changing an element of the array given to the builder also changes what
     * this config and its getter expose.
     */
    public LayerSetConfigValue[] layerSetConfiguration;
    public String onlineMapsKey;
    public String onlineTrafficKey;
    public String applicationDataDir;
    public byte[] endpointConfigFile;
    public String cachePath;
    public String assetPath;
    /**
     * The three positions are stored as given; nothing checks that topLeftLatLng actually lies up
     * and left of bottomRightLatLng.
     */
    public LatLng startingLatLng;
    public LatLng topLeftLatLng;
    public LatLng bottomRightLatLng;
    /**
     * Stored without range checks; a builder that never sets them yields 0.0 for zoom, bearing and
     * pitch.
     */
    public double zoom;
    public double bearing;
    public double pitch;
    /**
     * Padding fields follow the order top, left, bottom, right, the same order
     * MapViewController.setPadding takes.
     */
    public double paddingTop;
    public double paddingLeft;
    public double paddingBottom;
    public double paddingRight;

    /**
     * Nineteen positional parameters, several of the same type; build() must pass them in exactly
     * this order, since swapping two doubles or two Strings still compiles.
     */
    public NativeMapConfig(
            boolean legacyStylesEnabled, String customStyleUri, LayerSetConfigValue[] layerSetConfiguration,
            String onlineMapsKey, String onlineTrafficKey, String applicationDataDir,
            byte[] endpointConfigFile, String cachePath, String assetPath, LatLng startingLatLng,
            LatLng topLeftLatLng, LatLng bottomRightLatLng, double zoom, double bearing, double pitch,
            double paddingTop, double paddingLeft, double paddingBottom, double paddingRight) {
        this.legacyStylesEnabled = legacyStylesEnabled;
        this.customStyleUri = customStyleUri;
        this.layerSetConfiguration = layerSetConfiguration;
        this.onlineMapsKey = onlineMapsKey;
        this.onlineTrafficKey = onlineTrafficKey;
        this.applicationDataDir = applicationDataDir;
        this.endpointConfigFile = endpointConfigFile;
        this.cachePath = cachePath;
        this.assetPath = assetPath;
        this.startingLatLng = startingLatLng;
        this.topLeftLatLng = topLeftLatLng;
        this.bottomRightLatLng = bottomRightLatLng;
        this.zoom = zoom;
        this.bearing = bearing;
        this.pitch = pitch;
        this.paddingTop = paddingTop;
        this.paddingLeft = paddingLeft;
        this.paddingBottom = paddingBottom;
        this.paddingRight = paddingRight;
    }

    /**
     * Each call returns a new builder holding Java defaults: false, null and 0.0.
     */
    public static NativeMapConfigBuilder builder() {
        return new NativeMapConfigBuilder();
    }

    public boolean isLegacyStylesEnabled() {
        return legacyStylesEnabled;
    }

    public String getCustomStyleUri() {
        return customStyleUri;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public LayerSetConfigValue[] getLayerSetConfiguration() {
        return layerSetConfiguration;
    }

    /**
     * Getters add nothing beyond returning the field, so reading the public field directly gives
     * the same value.
     */
    public String getOnlineMapsKey() {
        return onlineMapsKey;
    }

    public String getOnlineTrafficKey() {
        return onlineTrafficKey;
    }

    public String getApplicationDataDir() {
        return applicationDataDir;
    }

    /**
     * Likewise returns the very byte array that was given to the builder.
     */
    public byte[] getEndpointConfigFile() {
        return endpointConfigFile;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public LatLng getStartingLatLng() {
        return startingLatLng;
    }

    public LatLng getTopLeftLatLng() {
        return topLeftLatLng;
    }

    public LatLng getBottomRightLatLng() {
        return bottomRightLatLng;
    }

    public double getZoom() {
        return zoom;
    }

    public double getBearing() {
        return bearing;
    }

    public double getPitch() {
        return pitch;
    }

    public double getPaddingTop() {
        return paddingTop;
    }

    public double getPaddingLeft() {
        return paddingLeft;
    }

    public double getPaddingBottom() {
        return paddingBottom;
    }

    public double getPaddingRight() {
        return paddingRight;
    }

    /**
     * Static nested builder whose fields are public, so values can also be assigned directly
     * without the chained setters.
     */
    public static class NativeMapConfigBuilder {
        public boolean legacyStylesEnabled;
        public String customStyleUri;
        public LayerSetConfigValue[] layerSetConfiguration;
        public String onlineMapsKey;
        public String onlineTrafficKey;
        public String applicationDataDir;
        public byte[] endpointConfigFile;
        public String cachePath;
        public String assetPath;
        public LatLng startingLatLng;
        public LatLng topLeftLatLng;
        public LatLng bottomRightLatLng;
        public double zoom;
        public double bearing;
        public double pitch;
        public double paddingTop;
        public double paddingLeft;
        public double paddingBottom;
        public double paddingRight;

        /**
         * Each setter overwrites one field and returns this builder, so calls chain and a later
         * call for the same field wins; for example zoom(3).zoom(7) builds with zoom 7.0.
         */
        public NativeMapConfigBuilder legacyStylesEnabled(boolean legacyStylesEnabled) {
            this.legacyStylesEnabled = legacyStylesEnabled;
            return this;
        }

        public NativeMapConfigBuilder customStyleUri(String customStyleUri) {
            this.customStyleUri = customStyleUri;
            return this;
        }

        /**
         * Takes the array as is; null is accepted and reaches the config as null.
         */
        public NativeMapConfigBuilder layerSetConfiguration(LayerSetConfigValue[] layerSetConfiguration) {
            this.layerSetConfiguration = layerSetConfiguration;
            return this;
        }

        public NativeMapConfigBuilder onlineMapsKey(String onlineMapsKey) {
            this.onlineMapsKey = onlineMapsKey;
            return this;
        }

        public NativeMapConfigBuilder onlineTrafficKey(String onlineTrafficKey) {
            this.onlineTrafficKey = onlineTrafficKey;
            return this;
        }

        public NativeMapConfigBuilder applicationDataDir(String applicationDataDir) {
            this.applicationDataDir = applicationDataDir;
            return this;
        }

        public NativeMapConfigBuilder endpointConfigFile(byte[] endpointConfigFile) {
            this.endpointConfigFile = endpointConfigFile;
            return this;
        }

        public NativeMapConfigBuilder cachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public NativeMapConfigBuilder assetPath(String assetPath) {
            this.assetPath = assetPath;
            return this;
        }

        /**
         * LatLng values are stored by reference, with no null check.
         */
        public NativeMapConfigBuilder startingLatLng(LatLng startingLatLng) {
            this.startingLatLng = startingLatLng;
            return this;
        }

        public NativeMapConfigBuilder topLeftLatLng(LatLng topLeftLatLng) {
            this.topLeftLatLng = topLeftLatLng;
            return this;
        }

        public NativeMapConfigBuilder bottomRightLatLng(LatLng bottomRightLatLng) {
            this.bottomRightLatLng = bottomRightLatLng;
            return this;
        }

        public NativeMapConfigBuilder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public NativeMapConfigBuilder bearing(double bearing) {
            this.bearing = bearing;
            return this;
        }

        public NativeMapConfigBuilder pitch(double pitch) {
            this.pitch = pitch;
            return this;
        }

        public NativeMapConfigBuilder paddingTop(double paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public NativeMapConfigBuilder paddingLeft(double paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public NativeMapConfigBuilder paddingBottom(double paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public NativeMapConfigBuilder paddingRight(double paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        /**
         * May be called more than once; each call creates a new config from the current field
         * values, and configs built from the same builder share its arrays and LatLng objects.
         */
        public NativeMapConfig build() {
            return new NativeMapConfig(
                    legacyStylesEnabled, customStyleUri, layerSetConfiguration, onlineMapsKey,
                    onlineTrafficKey, applicationDataDir, endpointConfigFile, cachePath, assetPath,
                    startingLatLng, topLeftLatLng, bottomRightLatLng, zoom, bearing, pitch, paddingTop,
                    paddingLeft, paddingBottom, paddingRight);
        }

        /**
         * Prints every field; strings are wrapped in single quotes, so a null customStyleUri shows
         * as 'null', and arrays go through Arrays.toString, which prints a null array as null and
         * a byte array element by element, for example [1, 2].
         */
        @Override
        public String toString() {
            return "NativeMapConfigBuilder{"
                    + "legacyStylesEnabled=" + legacyStylesEnabled
                    + ", customStyleUri='" + customStyleUri + '\''
                    + ", layerSetConfiguration=" + Arrays.toString(layerSetConfiguration)
                    + ", onlineMapsKey='" + onlineMapsKey + '\''
                    + ", onlineTrafficKey='" + onlineTrafficKey + '\''
                    + ", applicationDataDir='" + applicationDataDir + '\''
                    + ", endpointConfigFile=" + Arrays.toString(endpointConfigFile)
                    + ", cachePath='" + cachePath + '\''
                    + ", assetPath='" + assetPath + '\''
                    + ", startingLatLng=" + startingLatLng
                    + ", topLeftLatLng=" + topLeftLatLng
                    + ", bottomRightLatLng=" + bottomRightLatLng
                    + ", zoom=" + zoom
                    + ", bearing=" + bearing
                    + ", pitch=" + pitch
                    + ", paddingTop=" + paddingTop
                    + ", paddingLeft=" + paddingLeft
                    + ", paddingBottom=" + paddingBottom
                    + ", paddingRight=" + paddingRight
                    + '}';
        }

    }

}
