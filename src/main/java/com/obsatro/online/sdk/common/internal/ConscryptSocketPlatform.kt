/*
 * Configures TLS on sockets that belong to Conscrypt. For such sockets, it turns on session
 * tickets, offers OkHttp's ALPN protocol names, and later reads back the negotiated protocol. The
 * companion factory lets a delegating platform choose this adapter only for Conscrypt sockets, and
 * only while Conscrypt is reported as available.
 */
package com.obsatro.online.sdk.common.internal

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

class ConscryptSocketPlatform : SocketPlatform {
    override fun isSupported(): Boolean = ConscryptCheck.isSupported

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    override fun isSupported(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        if (isSupported(sslSocket)) {
            return Conscrypt.getApplicationProtocol(sslSocket)
        }

        // A socket that is not Conscrypt's yields null, meaning no protocol was read.
        return null
    }

    companion object {
        val FACTORY: DelegatingSocketPlatform.SocketAdapterFactory = object : DelegatingSocketPlatform.SocketAdapterFactory {
            // The availability check comes first, so isConscrypt is called only when
            // ConscryptCheck reports support.
            override fun matchesSocket(sslSocket: SSLSocket): Boolean = ConscryptCheck.isSupported && Conscrypt.isConscrypt(sslSocket)

            override fun createSocketAdapter(sslSocket: SSLSocket): SocketPlatform = ConscryptSocketPlatform()
        }
    }
}
