/*
 * Logging sink with a single log method, where NoOp discards every message.
 */
package com.obsatro.online.sdk.common.internal

interface Logger3 {
    fun log(message: String)

    object NoOp : Logger3 {
        override fun log(message: String) {}
    }
}
