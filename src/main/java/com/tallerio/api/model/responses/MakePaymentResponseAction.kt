/*
 * Holds six nullable string fields of a payment action, read and written through kotlinx
 * serialization.
 */
package com.tallerio.api.model.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serialized under the name of the nested MakePaymentResponse.Action type
@Serializable
@SerialName("com.tallerio.api.model.responses.MakePaymentResponse.Action")
data class MakePaymentResponseAction(
    val paymentData: String?,
    val paymentMethodType: String?,
    val authorisationToken: String?,
    val subtype: String?,
    val token: String?,
    val type: String?
) {
    /**
     * Labels the output Action, matching the nested serial name; null fields print as "null".
     */
    override fun toString(): String =
        "Action(paymentData=$paymentData, paymentMethodType=$paymentMethodType, " +
            "authorisationToken=$authorisationToken, subtype=$subtype, token=$token, type=$type)"
}
