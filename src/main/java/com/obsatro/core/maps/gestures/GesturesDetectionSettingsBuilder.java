package com.obsatro.core.maps.gestures;

import com.obsatro.online.sdk.common.location.BoundingBox;

/**
 * Builds GesturesDetectionSettings; a field that is not set keeps its default
 * (GesturesDetectionSettings.createDefault()).
 */
public final class GesturesDetectionSettingsBuilder {
    private final GesturesDetectionSettings settings = GesturesDetectionSettings.createDefault();

    private GesturesDetectionSettingsBuilder() {
    }

    public static GesturesDetectionSettingsBuilder create() {
        return new GesturesDetectionSettingsBuilder();
    }

    public GesturesDetectionSettingsBuilder rotationEnabled(boolean enabled) {
        settings.rotationEnabled = enabled;
        return this;
    }

    public GesturesDetectionSettingsBuilder zoomEnabled(boolean enabled) {
        settings.zoomEnabled = enabled;
        return this;
    }

    public GesturesDetectionSettingsBuilder panningEnabled(boolean enabled) {
        settings.panningEnabled = enabled;
        return this;
    }

    public GesturesDetectionSettingsBuilder minZoom(double minZoom) {
        settings.minZoom = minZoom;
        return this;
    }

    public GesturesDetectionSettingsBuilder maxZoom(double maxZoom) {
        settings.maxZoom = maxZoom;
        return this;
    }

    public GesturesDetectionSettingsBuilder forceMinMaxZoom(boolean force) {
        settings.forceMinMaxZoom = force;
        return this;
    }

    public GesturesDetectionSettingsBuilder tiltEnabled(boolean enabled) {
        settings.tiltEnabled = enabled;
        return this;
    }

    public GesturesDetectionSettingsBuilder maxBounds(BoundingBox maxBounds) {
        settings.maxBounds = maxBounds;
        return this;
    }

    public GesturesDetectionSettingsBuilder enableEventsIntercepting(boolean enabled) {
        settings.eventsInterceptingEnabled = enabled;
        return this;
    }

    public GesturesDetectionSettings build() {
        return settings;
    }
}
