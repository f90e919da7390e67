/*
 * Marker interface adding no members to TypeMarker.
 */
package com.obsatro.online.sdk.common.internal

interface MarkerInterface : TypeMarker
