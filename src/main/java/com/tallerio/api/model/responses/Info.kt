/*
 * Carries a component with its cost, quantity and restrictions, all nullable; serializable by both
 * kotlinx and Java.
 */
package com.tallerio.api.model.responses

import com.tallerio.api.model.ServiceCost
import kotlinx.serialization.Serializable

@Serializable
data class Info(
    val component: Component?,
    val cost: Double?,
    val quantity: Double?,
    val restrictions: ServiceCost.Restrictions?,
): java.io.Serializable
