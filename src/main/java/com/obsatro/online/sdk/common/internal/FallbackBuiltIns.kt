/*
 * Shared singleton gx2 subclass that calls d(true) when constructed and answers r() with m84.a.a.
 */
package com.obsatro.online.sdk.common.internal

class FallbackBuiltIns :
    gx2(f43("FallbackBuiltIns")) {
    init {
        d(true)
    }

    override fun r(): m84 {
        return m84.a.a
    }

    companion object {
        @JvmField
        val Instance: FallbackBuiltIns = FallbackBuiltIns()
    }
}
