package com.obsatro.online.sdk.common.internal

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * TLS set-up for one kind of SSL socket: whether it applies, how protocols are offered, and which
 * one the peer chose.
 */
interface SocketPlatform {
    fun isSupported(): Boolean

    fun isSupported(socket: SSLSocket): Boolean

    fun getSelectedProtocol(socket: SSLSocket): String?

    fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
