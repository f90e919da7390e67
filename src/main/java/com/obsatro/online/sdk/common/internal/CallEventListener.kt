/*
 * Abstract listener whose final callbacks a, b and c have empty bodies; the companion field a is a
 * shared instance whose calls do nothing.
 */
package com.obsatro.online.sdk.common.internal

import java.io.IOException

public abstract class CallEventListener {

    public fun a(call: g00, kl: kl0?) {

    }

    public fun b(call: g00, ioe: IOException) {
    }

    public fun c(call: g00, ioe: IOException) {
    }

    /**
     * Default instance.
     */
    public companion object {
        @JvmField
        public val a: CallEventListener = object : CallEventListener() {}
    }

    public interface b
}
