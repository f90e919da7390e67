/*
 * Posts an EV through the repository's service and returns the success response that fetch
 * produced.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.api.model.responses.GenericSuccessResponse

class SendEvRequest(
    private val apiHolder: EvRepository,
    private val ev: Ev
) : AbstractFunction() {

    override suspend fun fetch(): Any? {
        return apiHolder.a.service.postEv(ev)
    }

    override fun processResult(any: Any?): Any {
        val response = any as GenericSuccessResponse?
        val success = response!!
        return success
    }
}
