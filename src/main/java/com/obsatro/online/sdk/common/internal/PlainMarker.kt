/*
 * A marker interface that adds no members to Marker.
 */
package com.obsatro.online.sdk.common.internal

interface PlainMarker : Marker
