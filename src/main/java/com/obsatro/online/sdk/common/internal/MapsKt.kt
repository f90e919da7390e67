/*
 * Provides a strict key lookup and pair-to-map conversions. The conversions return an empty map
 * for no entries and a singleton map for one. Otherwise they return an insertion-ordered
 * LinkedHashMap, presized by mapCapacity so the expected entries fit without rehashing at the
 * default 0.75 load factor.
 */
package com.obsatro.online.sdk.common.internal

import java.util.LinkedHashMap
import java.util.NoSuchElementException

/**
 * A key that is present with a null value returns null; only an absent key throws
 * NoSuchElementException.
 */
fun <K, V> Map<K, V>.getValue(key: K): V = when (this) {
    is ExtendedMap -> {
        val value = this[key]
        if (value == null && !containsKey(key)) {
            throw NoSuchElementException("Key $key is missing in the map.")
        }
        value as V
    }
    else -> {
        val value = this[key]
        if (value == null && !containsKey(key)) {
            throw NoSuchElementException("Key $key is missing in the map.")
        } else {
            value as V
        }
    }
}

fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.size > 0) {
        val map = LinkedHashMap<K, V>(mapCapacity(pairs.size))
        map.putPairs(pairs)
        map
    } else {
        emptyMap()
    }

/**
 * When pairs repeat a key, the later pair's value overwrites the earlier one.
 */
fun <K, V> MutableMap<in K, in V>.putPairs(pairs: Array<out Pair<K, V>>) {
    for (pair in pairs) {
        put(pair.first, pair.second)
    }
}

fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    // The receiver must be a Collection, and with one element also a List, or these casts throw
    // ClassCastException.
    val collection = this as Collection<Pair<K, V>>
    return when (collection.size) {
        0 -> emptyMap()
        1 -> mapOfPair((this as List<Pair<K, V>>)[0])
        else -> toMapInto(LinkedHashMap(mapCapacity(collection.size)))
    }
}

fun <K, V> Iterable<Pair<K, V>>.toMapInto(destination: MutableMap<K, V>): Map<K, V> {
    for (pair in this) {
        destination[pair.first] = pair.second
    }
    return destination
}

fun <K, V> Map<K, V>.copyToMap(): Map<K, V> =
    when (this.size) {
        0 -> emptyMap()
        1 -> toSingletonMap()
        else -> LinkedHashMap(this)
    }

/**
 * For 5 entries, 5 / 0.75 = 6.67, and adding 1 gives 7. Sizes below 3 just add one, and negative
 * sizes pass through unchanged.
 */
private fun mapCapacity(expectedSize: Int): Int = when {
    expectedSize < 0 -> expectedSize
    expectedSize < 3 -> expectedSize + 1
    expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}

private fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)

private fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> =
    with(entries.iterator().next()) { java.util.Collections.singletonMap(key, value) }
