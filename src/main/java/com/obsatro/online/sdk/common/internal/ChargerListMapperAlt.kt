package com.obsatro.online.sdk.common.internal

class ChargerListMapperAlt(private val repo: EvRepository) :
    AbstractFunction() {

    override suspend fun fetch(): Any? {
        return repo.a.service.getEvBrands()
    }

    override fun processResult(raw: Any?): List<String> {
        // A null raw list throws NullPointerException; the brands stay as the server lists them.
        return (raw as List<String>?)!!
    }
}
