/*
 * Contract for a resettable timer reporting duration, running state and a count.
 */
package com.obsatro.online.sdk.common.internal

interface Stopwatch {
    fun getDuration(): Long
    fun reset()
    fun isRunning(): Boolean
    fun getCount(): Int
}
