/*
 * Wraps a StatusSource as a ConnectionStatus that returns the source and always reports not
 * connected.
 */
package com.obsatro.online.sdk.common.internal

internal class WrappedSource(
    private val source: StatusSource
) : ConnectionStatus {

    override fun toString(): String {
        return super.toString()
    }

    override val status: StatusSource get() = source

    override val isConnected: Boolean get() = false
}
