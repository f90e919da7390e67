/*
 * Generic key-value store contract over K and V, declaring no members.
 */
package com.obsatro.online.sdk.common.internal

interface KeyValueStore<K, V> {

}
