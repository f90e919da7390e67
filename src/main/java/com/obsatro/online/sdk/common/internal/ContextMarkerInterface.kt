/*
 * Marker type that adds no members of its own to ContextMarker.
 */
package com.obsatro.online.sdk.common.internal

interface ContextMarkerInterface : ContextMarker
