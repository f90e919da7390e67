/*
 * Serializable request body with one required recurringDetailReference; kotlinx decoding fails if
 * it is absent.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.Serializable

@Serializable
data class CardAdyenRequest(
    val recurringDetailReference: String
)
