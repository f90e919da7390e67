/*
 * Fetches the tariff for the given request by building a flow from TariffOcpiLoader, running its
 * upstream on Dispatchers.IO and feeding each result to TariffMobieCollector until the flow
 * completes.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.TariffOcpi
import com.tallerio.api.model.request.TariffOcpiRequest
import com.tallerio.tariffdetailsdialogs.TariffsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class TariffMobieFetchJob (
    private val model: TariffsViewModel,
    private val request: TariffOcpiRequest
) {
    suspend fun invokeSuspend() {
        val repo = model.repository
        TariffOcpiLoader(
            repository = repo, request = request
        ).asFlow<TariffOcpi>()
            .flowOn(Dispatchers.IO)
            .collect(collector = TariffMobieCollector(model = model))
    }
}
