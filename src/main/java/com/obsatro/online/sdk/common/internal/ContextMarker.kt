/*
 * Declares a marker interface that only extends MarkerBase and adds no members of its own.
 */
package com.obsatro.online.sdk.common.internal

interface ContextMarker : MarkerBase
