package com.obsatro.online.sdk.common.internal

/**
 * A [CacheContract] that computes and caches values on demand
 */
internal class ComputeCache<T>(private val compute: Function2<NamedValue<Any>, List<TypeConstructor>, Resolved<T>>) :
        CacheContract<T> {

    private val cache = ClassValueCache()

    override fun getOrCompute(key: NamedValue<Any>, arguments: List<TypeConstructor>): Result<Resolved<T>> {
        // Entries are grouped by the key's class and then looked up only by the argument list, so
        // same-class keys share results.
        val map = cache[key.classOf()].map

        // Failures are cached as well, so a failing computation is not repeated
        return map.getOrPut(arguments) { runCatching { compute(key, arguments) } }
    }

}
