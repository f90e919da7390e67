package com.obsatro.online.sdk.common.internal

/**
 * Marker interface without members.
 */
interface EmptyMarker2
