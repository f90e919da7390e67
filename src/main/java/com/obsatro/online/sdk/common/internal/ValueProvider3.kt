/*
 * Supplies an Int through resolveValue. DEFAULT is a serializable provider that forwards each call
 * to INSTANCE, and INSTANCE is created once by ValueFactory.createProvider.
 */
package com.obsatro.online.sdk.common.internal

import java.io.Serializable

abstract class ValueProvider3 {

    abstract fun resolveValue(): Int

    class DefaultValueProvider : ValueProvider3(), Serializable {

        override fun resolveValue(): Int = INSTANCE.resolveValue()
    }

    companion object {
        val DEFAULT = DefaultValueProvider()
        val INSTANCE: ValueProvider3 = ValueFactory.createProvider()
    }
}
