/*
 * Resolves a hostname to a list of addresses, and exposes a shared DEFAULT to Java as a static
 * field.
 */
package com.obsatro.online.sdk.common.internal

import java.net.InetAddress

fun interface DnsResolver {

    fun resolve(hostname: String): List<InetAddress>

    companion object {
        @JvmField
        val DEFAULT = ChargingChartRenderer()
    }
}
