package com.obsatro.online.sdk.routing.route.information

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

/**
 * TMC event codes for traffic delays.
 *
 * @property effectCode TMC delay code.
 * @property causes List of causes of delay.
 */
@Keep
data class Tec(
    val effectCode: Int ,
    val causes: List<Cause> = ArrayList()
) : Serializable
