/*
 * On each call, applies the holder's factory to its argument and casts the result to MemberScope.
 */
package com.obsatro.online.sdk.common.internal

class ValueThunk(private val source: Holder2<MemberScope>) : Function0<Any?> {
    override fun invoke(): Any? {
        return source.factory.invoke(source.argument) as MemberScope
    }
}
