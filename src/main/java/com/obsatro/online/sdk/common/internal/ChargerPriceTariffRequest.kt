package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.Plug
import com.tallerio.api.model.request.OcpiOpoTariffsRequest
import com.tallerio.api.model.responses.PricesTariffGenericResponse

class ChargerPriceTariffRequest(
    private val energy: Double?,
    private val durationSeconds: Double?,
    private val charger: Charger,
    private val plug: Plug,
    private val apiHolder: BrandDataSource
) : AbstractFunction() {

    override suspend fun request(): PricesTariffGenericResponse? {
        // The API takes minutes: 5400 seconds becomes 90.0, and a null duration stays null.
        val chargingTime = durationSeconds?.div(60)
        return apiHolder.dataSource.target.requestGenericTariffPrices(
            OcpiOpoTariffsRequest(
                null,
                plug.power,
                null,
                null,
                chargingTime, // double in minutes
                energy,
                null,
                null,
                null,
                null,
                null,
                null,
                charger.countryCode,
                null,
                null,
                null,
                null,
                charger.address,
                null,
                null
            )
        )
    }

    override operator fun invoke(any: Any?): Any {
        // A null response still yields a price item with null amounts; durationAmount keeps
        // seconds, not minutes, and defaults to 0.0.
        val response = any as PricesTariffGenericResponse?
        return ChargerItemPrice(
            id = charger.id + plug.plugId,
            charger = charger,
            plug = plug,
            inclAmount = response?.total?.inclVat,
            inclKWh = energy,
            totalByKWh = response?.detail?.total?.totalBykWh,
            totalByTime = response?.detail?.total?.totalByTime,
            durationAmount = durationSeconds?.toDouble() ?: 0.0
        )
    }
}
