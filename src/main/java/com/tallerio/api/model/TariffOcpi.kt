/*
 * Wraps an optional tariff detail with price entries, serializable through both
 * kotlinx.serialization and Java serialization.
 */
package com.tallerio.api.model

import com.tallerio.api.model.responses.MobieTariffPriceResponse
import kotlinx.serialization.Serializable

@Serializable
data class TariffOcpi(
    val detail: Detail?,
) : java.io.Serializable {
    /**
     * Each of the three lists reuses MobieTariffPriceResponse entries and may be null.
     */
    @Serializable
    data class Detail(
        val emsp: List<MobieTariffPriceResponse.Detail.Entry>?,
        val cpo: List<MobieTariffPriceResponse.Detail.Entry>?,
        val priceComponent: List<MobieTariffPriceResponse.Detail.Entry>?,
    ) : java.io.Serializable
}
