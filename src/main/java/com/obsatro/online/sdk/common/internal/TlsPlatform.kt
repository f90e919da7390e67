package com.obsatro.online.sdk.common.internal

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/**
 * The runtime's TLS features. The base offers no protocols and reports none as selected;
 * subclasses add what their runtime supports.
 */
open class TlsPlatform {
    open fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    }

    open fun getSelectedProtocol(sslSocket: SSLSocket): String? = null

    companion object {
        /** The ALPN names of [protocols], leaving out HTTP/1.0, which ALPN doesn't name. */
        fun alpnProtocolNames(protocols: List<Protocol>): List<String> = Platform.alpnProtocolNames(protocols)
    }
}
