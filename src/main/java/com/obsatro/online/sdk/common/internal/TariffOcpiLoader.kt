/*
 * Requests detailed tariffs through repository.a.service with request; processResult casts the
 * response to TariffOcpi and throws when it is null.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.TariffOcpi
import com.tallerio.api.model.request.TariffOcpiRequest

class TariffOcpiLoader(
    val repository: EvRepository,
    val request: TariffOcpiRequest,
) : AbstractFunction() {
    override fun processResult(result: Any?) = (result as TariffOcpi?)!!

    override suspend fun fetch(): Any? = repository.a.service
        .detailedTariffs(request)
}
