/*
 * c() casts a.a.b to ig1 and returns S0(); a(o) returns o as a non-null List.
 */
package com.obsatro.online.sdk.common.internal

class vg1(@JvmField val a: EvRepository) :
    tq3() {
    override fun a(o: Any?): Any {
        val list = o as List<*>?
        return list!!
    }

    override suspend fun c(): Any? {
        return (a.a.b as ig1).S0()
    }

}
