/*
 * Value holder with a plain store and a suspending load.
 */
package com.obsatro.online.sdk.common.internal

interface SuspendSource<T> {
    fun store(value: T)
    suspend fun load(): T
}
