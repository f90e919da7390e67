/*
 * Empty interface whose key and value type parameters are both covariant.
 */
package com.obsatro.online.sdk.common.internal

interface KeyValue<out K, out V>
