package com.obsatro.online.sdk.common.internal

internal class ConnectionTimeoutTask(
  label: String,
  private val owner: ConnectionTimer
) : NamedOption(label, true) {
  /**
   * Sends a ping through the owner on every call and always returns -1.
   */
  override fun getValue(): Long {
    owner.sendPing(false, 2, 0)
    return -1
  }
}
