/*
 * A no-argument callback that can be written as a lambda; Empty is an implementation that does
 * nothing.
 */
package com.obsatro.online.sdk.common.internal

fun interface Action4 {
    fun run()

    object Empty : Action4 {
        override fun run() {
        }
    }
}
