package com.obsatro.online.sdk.common.internal

object NullReturningFunction : FunctionBase(1), Function12 {
    /**
     * Takes one argument, ignores it and always returns null.
     */
    override fun invoke(p1: Any?): Any? = null
}
