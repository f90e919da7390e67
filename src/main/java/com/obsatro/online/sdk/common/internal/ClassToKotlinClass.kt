/*
 * Function object that casts its argument to a Java Class and returns its KClass.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.Lambda

object ClassToKotlinClass : Lambda<Any?>(1), SingleArgFunction<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return (p1 as Class<*>).kotlin
    }
}
