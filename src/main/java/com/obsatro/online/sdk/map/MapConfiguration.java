/*
 * Holds the settings a map starts with, gathered in a mutable Builder whose public fields the
 * constructor copies one by one into final fields. The copy is by reference, so the keys map and
 * the byte arrays are shared with the builder rather than duplicated. A Builder can start empty or
 * be seeded from MapProperties. Seeding fills only style source, keys, layer set, custom style,
 * camera and padding. styleUrl, styleData, language, region, endpointConfigFile and the three
 * paths stay null unless the builder fields are assigned directly.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.functional.Maybe;

import java.util.HashMap;

public final class MapConfiguration {

    /**
     * Same HashMap instance as the builder's, so later puts through that builder show up here too.
     */
    public final HashMap<ApiKeyType, String> keys;
    public final MapStyleSource mapStyleSource;
    public final Maybe<String> customStyleUri;
    public final Maybe<LayerSetConfiguration> layerSetConfiguration;
    public final String styleUrl;
    public final byte[] styleData;
    public final Maybe<CameraPosition> cameraPosition;
    public final Maybe<CameraFocusArea> cameraFocusArea;
    public final MapPadding padding;
    public final String language;
    public final String region;
    public final byte[] endpointConfigFile;
    public final String applicationDataDir;
    public final String cachePath;
    public final String assetPath;

    /**
     * Every field is taken as-is from the builder with no validation, so null style data or
     * language pass straight through.
     */
    public MapConfiguration(Builder builder) {
        mapStyleSource = builder.mapStyleSource;
        keys = builder.keys;
        customStyleUri = builder.customStyleUri;
        layerSetConfiguration = builder.layerSetConfiguration;
        styleUrl = builder.styleUrl;
        styleData = builder.styleData;
        language = builder.language;
        region = builder.region;
        cameraPosition = builder.cameraPosition;
        cameraFocusArea = builder.cameraFocusArea;
        padding = builder.padding;
        endpointConfigFile = builder.endpointConfigFile;
        applicationDataDir = builder.applicationDataDir;
        cachePath = builder.cachePath;
        assetPath = builder.assetPath;
    }

    public static class Builder {

        public MapStyleSource mapStyleSource;
        /**
         * Starts as an empty map so that putAll in the seeding constructor has a target and keys
         * is never null by default.
         */
        public HashMap<ApiKeyType, String> keys = new HashMap<>();
        /**
         * Optional values default to Maybe.nothing() rather than null, so readers can check
         * isJust() without a null test.
         */
        public Maybe<String> customStyleUri = Maybe.nothing();
        public Maybe<LayerSetConfiguration> layerSetConfiguration = Maybe.nothing();
        public String styleUrl;
        public byte[] styleData;
        public String language;
        public String region;
        public Maybe<CameraPosition> cameraPosition = Maybe.nothing();
        public Maybe<CameraFocusArea> cameraFocusArea = Maybe.nothing();
        /**
         * A fresh MapPadding by default; replaced by the properties' padding object when seeded.
         */
        public MapPadding padding = new MapPadding();
        public byte[] endpointConfigFile;
        public String applicationDataDir;
        public String cachePath;
        public String assetPath;

        public Builder() {
        }

        /**
         * A null mapProperties leaves every default in place. Keys are copied entry by entry into
         * the builder's own map, while the other values are taken as the same references.
         */
        public Builder(MapProperties mapProperties) {
            if (mapProperties != null) {
                mapStyleSource = mapProperties.mapStyleSource();
                keys.putAll(mapProperties.keys());
                layerSetConfiguration = mapProperties.layerSetConfiguration();
                customStyleUri = mapProperties.customStyleUri();
                cameraPosition = mapProperties.cameraPosition();
                cameraFocusArea = mapProperties.cameraFocusArea();
                padding = mapProperties.padding();
            }
        }

        /**
         * May be called repeatedly; each result shares this builder's keys map and arrays.
         */
        public MapConfiguration build() {
            return new MapConfiguration(this);
        }
    }
}
