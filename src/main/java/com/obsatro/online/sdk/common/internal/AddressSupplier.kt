/*
 * Each invoke() call forwards source.b() and address.i.d to owner.b!!.e and returns that result.
 */
package com.obsatro.online.sdk.common.internal

class AddressSupplier(
    private val owner: b60,
    private val source: r22,
    private val address: Address,
) : qy2<Any?>(0), ou1<Any?> {
    override fun invoke(): Any? {
        return owner.b!!.e(
            source.b(),
            address.i.d
        )
    }
}
