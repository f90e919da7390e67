/*
 * Marker interface that adds no members to ContextMarker.
 */
package com.obsatro.online.sdk.common.internal

internal interface Tagged : ContextMarker
