package com.obsatro.online.sdk.common.internal

class za0(private val repository: gb0) : tq3() {

    /**
     * A null result throws NullPointerException instead of passing through.
     */
    override fun a(value: Any?): Any? = (value as List<*>?)!!

    override fun c(continuation: ko0): Any? {
        return (repository.a.b as ig1).Q(continuation)
    }
}
