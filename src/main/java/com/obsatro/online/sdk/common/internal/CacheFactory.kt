/*
 * Chooses the cache implementation once, when the object is initialized: if java.lang.ClassValue
 * loads, both factory methods return the ClassValue-based caches, otherwise the synchronized
 * variants, each wrapping the given serializer-building function.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.reflect.KClass

object CacheFactory {

    val classValueAvailable = getClassValueAvailableCheck()
    fun <T> create(createValue: (KClass<*>) -> ValueSerializer<T>): Cache<T> {
        return if (classValueAvailable) ClassValueCache(createValue) else SynchronizedCache(createValue)
    }

    fun <T> createWeak(createValue: (KClass<Any>, List<FSignature>) -> ValueSerializer<T>): ComputeCache<T> =
        if (classValueAvailable) ParametrizedClassValueCache(createValue) else SynchronizedSuspendCache(createValue)

    private fun getClassValueAvailableCheck(): Boolean {
        return try {
            Class.forName("java.lang.ClassValue")
            true
        } catch (exc: Throwable) {
            false
        }
    }
}
