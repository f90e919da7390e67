package com.obsatro.online.sdk.common.internal

/**
 * Logs and sends a [DropInServiceResult] to the result channel of a [DropInService].
 */
class DropInResultJob(private val service: DropInService, private val result: DropInServiceResult) {

  suspend fun run() {
    FragmentUtils.log(LogTagHolder.TAG, "dispatching DropInServiceResult")
    // send suspends while the channel cannot take the result, so this may not return at once.
    service.resultChannel.send(result)
  }
}
