/*
 * Holds one network route: an OkHttp address, a proxy and a resolved socket address. Two routes
 * are equal only when all three parts match. The hash combines the same three parts with the 17/31
 * scheme, and toString shows only the socket address.
 */
package com.obsatro.online.sdk.common.internal

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address

public class Route2(
    @JvmField
    public val address: Address,
    @JvmField
    public val proxy: Proxy,
    @JvmField
    public val socketAddress: InetSocketAddress
) {
    override fun equals(other: Any?): Boolean {
        return other is Route2 &&
            other.address == address &&
            other.proxy == proxy &&
            other.socketAddress == socketAddress
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String = "Route{$socketAddress}"
}
