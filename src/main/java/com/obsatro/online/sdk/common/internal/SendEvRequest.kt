package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.api.model.responses.GenericSuccessResponse

class SendEvRequest(
    private val apiHolder: BrandDataSource,
    private val ev: Ev
) : AbstractFunction() {

    override suspend fun request(): GenericSuccessResponse? {
        return apiHolder.dataSource.target.saveEv(ev)
    }

    override operator fun invoke(any: Any?): Any {
        // A null response throws NullPointerException here instead of returning a value.
        val response = any as GenericSuccessResponse?
        val success = response!!
        return success
    }
}
