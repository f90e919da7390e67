/*
 * On each invocation, reads both source values and returns what ValueUtils.combine makes of them.
 */
package com.obsatro.online.sdk.common.internal

class ValuePairFactory(val source: Source2) : Function0<Any?> {
    override fun invoke(): Any? {
        return ValueUtils.combine(source.firstValue(), source.secondValue())
    }
}
