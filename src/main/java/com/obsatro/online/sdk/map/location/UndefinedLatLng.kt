/*
 * A LatLng subclass that adds no fields or behaviour of its own.
 */
package com.obsatro.online.sdk.map.location

import androidx.annotation.Keep

import com.obsatro.online.sdk.common.location.LatLng

@Keep
class UndefinedLatLng : LatLng()
