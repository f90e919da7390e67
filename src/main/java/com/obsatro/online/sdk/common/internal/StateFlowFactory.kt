/*
 * Implementations decide how each holder, store and function wrapper is built; callers only see
 * the returned interface types.
 */
package com.obsatro.online.sdk.common.internal

/**
 * Creates lazily computed values, keyed stores and function wrappers.
 */
interface StateFlowFactory {

    fun <T> createLazyFlow(block: () -> T): ResultSupplier<T>

    fun <T> createLazyState(block: () -> T): LazyValueHolder<T>

    fun createCachedLazy(block: () -> Any?) : LazyValueHolder<*>

    fun <K, V> createLinkedStore(): KeyValue<K, V>
    fun <K, V> createSharedStore(): KeyValueStore2<K, V>

    /**
     * The predicate takes a Boolean and returns a T. The consumer takes the T values produced.
     */
    fun <T> createMemoizedFlow(
        computation: () -> T,
        predicate: (Boolean) -> T,
        consumer: (T) -> Unit
    ): LazyValueHolder<T>

    /**
     * This method and createStateMap both wrap a producer from K to V. They differ only in the
     * interface type they return.
     */
    fun <K, V> createDerivedMap(produce: (K) -> V): ResultFunction<K, V>
    fun <K, V> createStateMap(produce: (K) -> V): TypedFunction<K, V>
}
