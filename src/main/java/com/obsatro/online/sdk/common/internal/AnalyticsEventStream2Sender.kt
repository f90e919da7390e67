/*
 * Sends a batch of analytics entries by their ids through the event API. It reports the whole
 * batch as delivered or failed to the listener, which must be an AnalyticsDeliveryCallback. Any
 * other result kind reports nothing.
 */
package com.obsatro.online.sdk.common.internal

internal class AnalyticsEventStream2Sender(
  private val apiClient: EventStream2Api
) : AnalyticsSenderBase() {
  override val name: String = "AnalyticsEventStream2Event"

  @Throws(InterruptedException::class)
  override fun send(entries: List<AnalyticEntry>, listener: Listener) {
    when (
      apiClient.eventApi.send(
        entries.map { it.entryId },
      )
    ) {
      is ApiResult.Success -> (listener as AnalyticsDeliveryCallback).onSuccess(entries)
      is ApiResult.Failure -> (listener as AnalyticsDeliveryCallback).onFailure(entries)
      else -> Unit
    }
  }
}
