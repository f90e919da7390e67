/*
 * Callback contract, extending BaseJob, that receives CoroutineJob events through onEvent.
 */
package com.obsatro.online.sdk.common.internal

interface ChargerEventListener : BaseJob {
    fun onEvent(event: CoroutineJob)
}
