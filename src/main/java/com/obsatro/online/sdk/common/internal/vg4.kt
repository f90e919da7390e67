package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.QuestionRequest
import com.tallerio.api.model.responses.GenericSuccessResponse

class vg4(
    @JvmField val a: xg4,
    @JvmField val b: QuestionRequest
) :
    tq3() {
    override fun a(o: Any?): Any {
        // A null response throws at !!, and a wrong type throws at the cast.
        val response = o as GenericSuccessResponse?
        return response!!
    }

    override suspend fun c(): Any? {
        val client = a.a
        val request = b
        // Throws ClassCastException if client.b is not an ig1.
        return (client.b as ig1).g0(request)
    }

}
