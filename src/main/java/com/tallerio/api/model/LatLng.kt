package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.q05
import com.obsatro.online.sdk.common.internal.u05
import java.io.Serializable

/**
 * Both coordinates are non-null vars, so holders can change them in place.
 */
@q05
data class LatLng(
    @field:u05("latitude")
    var latitude: Double,
    @field:u05("longitude")
    var longitude: Double
): Serializable
