/*
 * Sets up ALPN on JDK TLS sockets by writing protocol names into the socket's SSLParameters, and
 * reads the negotiated protocol back after the handshake. The companion flag decides once, when
 * the class loads, whether the runtime can do this: from a numeric Java specification version, or
 * else by probing SSLSocket for getApplicationProtocol.
 */
package com.obsatro.online.sdk.common.internal

import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class AlpnPlatform : TlsPlatform() {
    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        val sslParameters: SSLParameters = sslSocket.sslParameters
        val protocolNames: List<String> = TlsPlatform.alpnProtocolNames(protocols)
        sslParameters.applicationProtocols = protocolNames.toTypedArray()
        // The socket's parameters are only changed by setting them again, so the edited object
        // must be written back here.
        sslSocket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        try {
            val protocol = sslSocket.applicationProtocol
            // The JDK gives null before the protocol is known and an empty string when none was
            // negotiated; both become null.
            if (protocol != null && protocol != "") return protocol
        } catch (e: UnsupportedOperationException) {
            // Treated as no selected protocol.
        }

        return null
    }

    companion object {


        /** True if this runtime supports ALPN. */
        @JvmField
        val supportsAlpn: Boolean = try {
            var supportsAlpn = true
            val version = System.getProperty("java.specification.version")?.toIntOrNull()

            if (version != null) {
                // For example, "11" parses to 11 and gives true, while "1.8" does not parse and
                // falls through to the method probe.
                supportsAlpn = version >= 9
            } else {
                // No numeric version: probe for the SSLSocket method. If not present, throws
                // NoSuchMethodException, which is caught below.
                SSLSocket::class.java.getMethod("getApplicationProtocol")
            }

            // Reached with true only when the version did not parse and the probe found the
            // method.
            supportsAlpn
        } catch (e: NoSuchMethodException) {
            false
        }
    }
}
