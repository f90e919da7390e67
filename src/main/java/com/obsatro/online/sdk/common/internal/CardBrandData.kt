package com.obsatro.online.sdk.common.internal

/**
 * A card brand, named by its transaction variant (e.g. "visa", "mc").
 */
data class CardBrandData(val txVariant: String)
