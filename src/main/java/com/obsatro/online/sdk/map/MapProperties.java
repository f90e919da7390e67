package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.functional.Maybe;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Configuration object that is used for map initialization.
 */
@Keep
public class MapProperties {

    private final MapStyleSource mapStyleSource;

    private final Map<ApiKeyType, String> keys;
    private final Maybe<LayerSetConfiguration> layerSetConfiguration;
    private final Maybe<String> customStyleUri;
    private final int backgroundColor;
    private final Maybe<CameraPosition> cameraPosition;
    private final Maybe<CameraFocusArea> cameraFocusArea;

    private final MapPadding padding;

    /**
     * Field references are taken as-is from the builder. The keys map and padding instance are
     * shared with the builder, not copied.
     */
    private MapProperties(Builder builder) {
        this.mapStyleSource = builder.mapStyleSource;
        this.keys = builder.keys;
        this.layerSetConfiguration = builder.layerSetConfiguration;
        this.customStyleUri = builder.customStyleUri;
        this.backgroundColor = builder.backgroundColor;
        this.cameraPosition = builder.cameraPosition;
        this.cameraFocusArea = builder.cameraFocusArea;
        this.padding = builder.padding;
    }

    /**
     * @return background color of the map
     */
    public int backgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns a camera focus area that will be initially set after the map is initialized.
     *
     * @see MapManipulationExtension#centerOn(CameraFocusArea)
     */
    public Maybe<CameraFocusArea> cameraFocusArea() {
        return cameraFocusArea;
    }

    /**
     * Returns a camera position that will be initially set after the map is initialized.
     */
    public Maybe<CameraPosition> cameraPosition() {
        return cameraPosition;
    }

    /**
     * @return configuration object that is used for overriding map UI styling, or
     * {@link Maybe#nothing()} if no custom style is applied.
     */
    public Maybe<String> customStyleUri() {
        return customStyleUri;
    }

    /**
     * @return api keys that are used for making requests to the services
     */
    public Map<ApiKeyType, String> keys() {
        // Callers get a read-only view. The map behind it is the one held by the builder, so
        // changes made there still show through.
        return Collections.unmodifiableMap(keys);
    }

    /**
     * @return information about possible layers setup for map details representation
     */
    public Maybe<LayerSetConfiguration> layerSetConfiguration() {
        return layerSetConfiguration;
    }

    /**
     * The source of the map styling configuration to load.
     */
    public MapStyleSource mapStyleSource() {
        return mapStyleSource;
    }

    /**
     * @return a MapPadding which describes an insets of the viewport rectangle
     */
    public MapPadding padding() {
        return padding;
    }

    /**
     * Fields are public, so they can be set directly. That skips the null handling in the setters,
     * such as wrapping in Maybe or replacing null keys.
     */
    public static class Builder {

        public MapStyleSource mapStyleSource;
        public Map<ApiKeyType, String> keys;
        public Maybe<LayerSetConfiguration> layerSetConfiguration;
        public Maybe<String> customStyleUri;
        public int backgroundColor;
        public Maybe<CameraPosition> cameraPosition;
        public Maybe<CameraFocusArea> cameraFocusArea;

        public MapPadding padding;

        /**
         * Create configuration builder with basic configuration instance.
         */
        public Builder() {
            // Defaults: bundled style, an empty key map, no optional camera or style values,
            // default padding and colour 0. build() without setters yields these.
            mapStyleSource = MapStyleSource.SDK_BUNDLED;
            keys = new HashMap<>();
            layerSetConfiguration = Maybe.nothing();
            customStyleUri = Maybe.nothing();
            cameraPosition = Maybe.nothing();
            cameraFocusArea = Maybe.nothing();
            padding = new MapPadding();
            backgroundColor = 0;
        }

        /**
         * Initialize builder based on given configuration or if configuration has been set to
         * <code>null</code> initialize with default values.
         *
         * @param mapProperties map configuration, providing styling and behavior configuration for UI
         */
        public Builder(MapProperties mapProperties) {
            // Defaults come first, so a null argument leaves a fully initialised default builder.
            this();
            if (mapProperties != null) {
                this.mapStyleSource = mapProperties.mapStyleSource;
                // The map is shared with the source properties rather than copied. Changes to
                // builder.keys also reach the map that the source's keys() view shows.
                this.keys = mapProperties.keys;
                this.layerSetConfiguration = mapProperties.layerSetConfiguration;
                this.customStyleUri = mapProperties.customStyleUri;
                this.backgroundColor = mapProperties.backgroundColor;
                this.cameraPosition = mapProperties.cameraPosition;
                this.cameraFocusArea = mapProperties.cameraFocusArea;
                this.padding = mapProperties.padding;
            }
        }

        /**
         * Set background color of the map.
         *
         * @param backgroundColor color
         * @return map configuration builder
         */
        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public MapProperties build() {
            return new MapProperties(this);
        }

        /**
         * Allows selecting the first concrete area of the map, that will be focused by the camera.
         */
        public Builder cameraFocusArea(CameraFocusArea cameraFocusArea) {
            // Null becomes Maybe.nothing(), so passing null clears a value set earlier. The same
            // holds for the other Maybe setters.
            this.cameraFocusArea = Maybe.ofNullable(cameraFocusArea);
            return this;
        }

        /**
         * Set camera position and camera animation configuration.
         */
        public Builder cameraPosition(CameraPosition cameraPosition) {
            this.cameraPosition = Maybe.ofNullable(cameraPosition);
            return this;
        }

        /**
         * Set custom map style.
         *
         * @param customStyleUri URI of the style, which describes map UI styling
         */
        public Builder customStyleUri(String customStyleUri) {
            this.customStyleUri = Maybe.ofNullable(customStyleUri);
            return this;
        }

        /**
         * Set API keys for map features.
         */
        public Builder keys(Map<ApiKeyType, String> keys) {
            // Null is replaced by a new empty map, so keys is never null after this call.
            this.keys = Maybe.ofNullable(keys).getOrElse(new HashMap<>());
            return this;
        }

        /**
         * Defining layer set configuration.
         */
        public Builder layerSetConfiguration(LayerSetConfiguration layerSetConfiguration) {
            this.layerSetConfiguration = Maybe.ofNullable(layerSetConfiguration);
            return this;
        }

        /**
         * Set source of style configuration.
         *
         * @param mapStyleSource format, which describes map UI styling
         */
        @Deprecated
        public Builder mapStyleSource(MapStyleSource mapStyleSource) {
            // Unlike the Maybe-backed setters, null is stored as given.
            this.mapStyleSource = mapStyleSource;
            return this;
        }

        /**
         * Constrain the camera viewport to a rectangular region of the map defining a padding for
         * different edges.
         *
         * @param padding - padding applied to the sides (left, right, top, bottom).
         */
        public Builder padding(MapPadding padding) {
            // Null is stored as given and replaces the default MapPadding.
            this.padding = padding;
            return this;
        }
    }
}
