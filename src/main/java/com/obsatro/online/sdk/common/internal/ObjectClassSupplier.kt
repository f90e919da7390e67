/*
 * Supplies the Class object of Any, java.lang.Object, when invoked.
 */
package com.obsatro.online.sdk.common.internal

internal object ObjectClassSupplier : Function0<Class<*>> {
    override fun invoke(): Class<*> {
        return Any::class.java
    }
}
