/*
 * Runs the given action on this new thread once start is called.
 */
package com.obsatro.online.sdk.common.internal

class InvokingThread(private val action: () -> Unit) : Thread() {
    override fun run() {
        action.invoke()
    }
}
