/*
 * Runs the factory in builtins.f once and then clears it, so a second invoke throws
 * AssertionError.
 */
package com.obsatro.online.sdk.common.internal

class JvmBuiltinsProvider(private val builtins: ft2) : Function0<ft2.a> {
    override fun invoke(): ft2.a {
        val factory = builtins.f
            ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")

        val result = factory()

        builtins.f = null

        return result
    }
}
