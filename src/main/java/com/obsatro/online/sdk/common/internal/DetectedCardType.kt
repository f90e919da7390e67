/*
 * Holds one detected card brand and its validation policies. isSelected defaults to false, and
 * @JvmOverloads lets Java callers omit it.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.card.api.model.Brand

internal data class DetectedCardType @JvmOverloads constructor(
    val cardBrand: CardBrandData,
    val isReliable: Boolean,
    val enableLuhnCheck: Boolean,
    val cvcPolicy: Brand.FieldPolicy,
    val expiryDatePolicy: Brand.FieldPolicy,
    val isSupported: Boolean,
    val panLength: Int?,
    val isSelected: Boolean = false,
)
