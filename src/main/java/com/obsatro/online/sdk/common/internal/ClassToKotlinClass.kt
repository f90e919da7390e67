package com.obsatro.online.sdk.common.internal

object ClassToKotlinClass : ArityFunction(1), SingleArgFunction {
    override fun invoke(p1: Any?): Any? {
        // Throws if p1 is null or not a Class.
        return ClassMapping.toKotlinClass(p1 as Class<*>)
    }
}
