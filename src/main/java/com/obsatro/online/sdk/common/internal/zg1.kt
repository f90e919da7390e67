/*
 * c() wraps evId in an Ev and passes it with the continuation to U0 on repository.a.b, cast to
 * ig1. a() casts the response and throws on null.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.api.model.responses.GenericSuccessResponse

class zg1(private val repository: EvRepository, private val evId: String) : tq3() {

    override fun a(value: Any?): Any? = (value as GenericSuccessResponse?)!!

    override fun c(continuation: ko0): Any? {
        val db_val = repository.a
        return (db_val.b as ig1).U0(Ev(evId), continuation)
    }
}
