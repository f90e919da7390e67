/*
 * Lazily picks a SocketPlatform for an SSLSocket through a factory and forwards protocol selection
 * and TLS extension setup to it. The delegate is created on the first call whose socket the
 * factory matches, then reused for all later sockets.
 */
package com.obsatro.online.sdk.common.internal

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class DelegatingSocketPlatform(private val socketAdapterFactory: SocketAdapterFactory) : SocketPlatform {
    private var delegate: SocketPlatform? = null

    /**
     * Synchronized so concurrent first calls create at most one delegate.
     */
    @Synchronized
    fun getDelegate(socket: SSLSocket): SocketPlatform? {
        // When the factory rejects the socket or returns null, delegate stays null, forwarded
        // calls do nothing or return null, and creation is tried again next time.
        if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
            delegate = socketAdapterFactory.createSocketAdapter(socket)
        }
        return delegate
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun isSupported(socket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return getDelegate(socket)?.getSelectedProtocol(socket)
    }

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getDelegate(socket)?.configureTlsExtensions(
            socket,
            hostname,
            protocols
        )
    }

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun createSocketAdapter(sslSocket: SSLSocket): SocketPlatform?
    }
}
