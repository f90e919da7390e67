/*
 * Serializable request body with address, contact, contract, nif, payment method and a
 * charger-access flag; every field is nullable, so each may be null.
 */
package com.tallerio.api.model.request

import com.tallerio.api.model.Address
import kotlinx.serialization.Serializable

@Serializable
data class ActivateMobieNetworkRequest(
    val address: Address?,
    val contractId: String?,
    val email: String?,
    val internationalPrefix: String?,
    val mobile: String?,
    val name: String?,
    val nif: String?,
    val paymentMethod: String?,
    val chargersAccessPermission: Boolean?
)
