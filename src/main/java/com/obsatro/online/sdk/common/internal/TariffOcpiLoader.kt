package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.Continuation
import com.tallerio.api.model.TariffOcpi
import com.tallerio.api.model.request.TariffOcpiRequest

class TariffOcpiLoader(
    val source: BrandDataSource,
    val requestModel: TariffOcpiRequest,
) : SuspendLambda2() {
    /**
     * A null response throws NullPointerException here instead of being passed on.
     */
    override fun convertResponse(o: Any?) = (o as TariffOcpi?)!!

    override fun fetch(continuation: Continuation<*>) = (source.apiHolder.value as RemoteApi)
        .fetchTariffOcpi(requestModel, continuation)
}
