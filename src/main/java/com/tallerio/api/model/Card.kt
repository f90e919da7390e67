/*
 * Holds one saved payment card for both kotlinx.serialization and Java serialization.
 */
package com.tallerio.api.model

import kotlinx.serialization.Serializable

/**
 * defaultPaymentMethod is the only mutable field and the only one with a default value.
 */
@Serializable
data class Card(
    val brand: String?,
    var defaultPaymentMethod: Boolean = false,
    val expiryMonth: String?,
    val expiryYear: String?,
    val holderName: String?,
    val id: String?,
    val lastFour: String?,
    val name: String?,
    val supportedShopperInteractions: List<String>?,
    val type: String?,
    val needsThreeDSAuthentication: Boolean?,
    val status: String?,
) : java.io.Serializable
