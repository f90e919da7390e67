package com.obsatro.online.sdk.common.internal

/**
 * Declares no members, so implementing it adds no methods.
 */
interface Marker {
    // Marker interface
}
