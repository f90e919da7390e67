package com.obsatro.online.sdk.common.internal

/**
 * A card brand, named by its code (e.g. "visa", "mc").
 */
data class CardBrandData(val code: String)
