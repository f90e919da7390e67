package com.obsatro.online.sdk.common.internal

/**
 * Marker interface.
 */
interface ComponentMarker {

}
