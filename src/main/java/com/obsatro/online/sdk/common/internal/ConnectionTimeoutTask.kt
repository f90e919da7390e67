/*
 * Each read of value sends a ping on the owning HTTP/2 connection and then returns -1.
 */
package com.obsatro.online.sdk.common.internal

import okhttp3.internal.http2.Http2Connection

internal class ConnectionTimeoutTask(
  label: String,
  private val owner: Http2Connection
) : NamedOption(label, true) {
  override val value: Long get() {
    owner.writePing(false, 2, 0)
    return -1
  }
}
