/*
 * Translates between the SDK's GesturesConfiguration and the core GesturesDetectionSettings in
 * both directions, copying one field per setting. Both functions are JVM-static and hold no state.
 */
package com.obsatro.online.sdk.map.gestures

import com.obsatro.core.maps.gestures.GesturesDetectionSettings
import com.obsatro.core.maps.gestures.GesturesDetectionSettingsBuilder

class GesturesConfigurationConverter {

    companion object {
        @JvmStatic
        fun convertToGesturesConfiguration(gesturesDetectionSettings: GesturesDetectionSettings)
            : GesturesConfiguration {
            // The arguments are positional and must follow the constructor order: rotation, zoom,
            // panning, min, max, force, tilt, bounds, intercepting.
            return GesturesConfiguration(gesturesDetectionSettings.isRotationEnabled,
                gesturesDetectionSettings.isZoomEnabled,
                gesturesDetectionSettings.isPanningEnabled,
                gesturesDetectionSettings.minZoom,
                gesturesDetectionSettings.maxZoom,
                gesturesDetectionSettings.isForceMinMaxZoom,
                gesturesDetectionSettings.isTiltEnabled,
                gesturesDetectionSettings.maxBounds,
                gesturesDetectionSettings.isEventsInterceptingEnabled
            )
        }

        @JvmStatic
        fun convertToGesturesDetectionSettings(gesturesConfiguration: GesturesConfiguration)
            : GesturesDetectionSettings {
            // The named builder calls make order irrelevant here. A setting added to
            // GesturesConfiguration has to be added to both functions, or it is dropped on
            // conversion.
            return GesturesDetectionSettingsBuilder
                .create()
                .rotationEnabled(gesturesConfiguration.rotationEnabled)
                .zoomEnabled(gesturesConfiguration.zoomEnabled)
                .panningEnabled(gesturesConfiguration.panningEnabled)
                .minZoom(gesturesConfiguration.minZoom)
                .maxZoom(gesturesConfiguration.maxZoom)
                .forceMinMaxZoom(gesturesConfiguration.forceMinMaxZoom)
                .tiltEnabled(gesturesConfiguration.tiltEnabled)
                .maxBounds(gesturesConfiguration.maxBounds)
                .enableEventsIntercepting(gesturesConfiguration.enableEventsIntercepting)
                .build()
        }
    }

}
