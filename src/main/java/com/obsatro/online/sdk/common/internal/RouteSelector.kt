package com.obsatro.online.sdk.common.internal

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

internal class RouteSelector(
  private val address: Address,
  private val routeDatabase: RouteDatabase,
  private val call: Call,
  private val eventListener: EventListener,
) {
  /* State for negotiating the next proxy to use. */
  private var proxies: List<Proxy> = emptyList()
  private var nextProxyIndex: Int = 0

  private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

  /* Routes still to attempt. */
  private val routes = mutableListOf<Route2>()

  init {
    val proxy = address.proxy
    // Proxies are chosen once, at construction; nextProxyIndex then walks them in order.
    proxies = selectProxies(address.url, proxy)
    nextProxyIndex = 0
  }

  /** Returns true if there's another set of routes to attempt. */
  operator fun hasNext(): Boolean {
    // True while any proxy is untried or routes remain queued.
    return hasNextProxy() || routes.isNotEmpty()
  }

  private fun selectProxies(
    url: HttpUrl,
    proxy: Proxy?,
  ): List<Proxy> {
    // If the user specifies a proxy, try that and only that.
    if (proxy != null) return listOf(proxy)

    // Without a host there is nothing to ask the ProxySelector about.
    val uri = url.toUri()
    if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)

    // Try each of the ProxySelector choices until one connection succeeds.
    val proxiesOrNull = address.proxySelector.select(uri)
    // A null or empty answer still yields one direct attempt, so proxies is never empty.
    if (proxiesOrNull.isNullOrEmpty()) return immutableListOf(Proxy.NO_PROXY)

    return proxiesOrNull.toImmutableList()
  }

  private fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

  /** A set of selected Routes. */
  class Selection(
    val routes: List<Route2>
  ) {
    private var nextRouteIndex = 0

    operator fun hasNext(): Boolean = nextRouteIndex < routes.size

    operator fun next(): Route2 {
      // Callers must check hasNext first, since running out throws.
      if (!hasNext()) throw NoSuchElementException()
      // Post-increment hands out each route exactly once.
      return routes[nextRouteIndex++]
    }
  }
}
