/*
 * Declares a controller contract that combines lifecycle operations, topic and filter
 * configuration, state queries and callback registration. The interface itself fixes no order of
 * calls.
 */
package com.obsatro.online.sdk.common.internal

interface ChargerFilterController {
    fun getTopics(): Set<FqName>
    fun setTopics(topics: Set<FqName>)
    fun start()
    fun stop()
    fun pause()
    fun reset()
    fun release()
    fun setFilters(requests: Set<FilterRequest>)
    fun isEnabled(): Boolean
    fun isActive(): Boolean
    fun clear()
    fun refresh()
    fun load()
    fun setCallback(callback: FilterCallback)
    fun setListener(listener: SynthesisFilter)
}
