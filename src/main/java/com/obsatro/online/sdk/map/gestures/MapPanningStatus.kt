package com.obsatro.online.sdk.map.gestures

/**
 * Enum that represents the state of gesture.
 */
enum class MapPanningStatus {
    /**
     * Ordinals follow a pan's lifecycle, so reordering changes compareTo results.
     */
    NONE, STARTED, ONGOING, ENDING
}
