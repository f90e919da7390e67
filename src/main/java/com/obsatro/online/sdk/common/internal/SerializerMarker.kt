/*
 * Adds no members of its own beyond those inherited from fv2.
 */
package com.obsatro.online.sdk.common.internal

interface SerializerMarker : fv2
