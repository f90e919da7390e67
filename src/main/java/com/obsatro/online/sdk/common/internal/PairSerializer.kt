/*
 * Describes a Pair as a class named kotlin.Pair with elements first and second, taken from the key
 * and value serializers. keyOf, valueOf and toResult map a Pair to and from its two parts.
 */
package com.obsatro.online.sdk.common.internal

internal class PairSerializer<K, V>(
    keySerializer: Serializer<K>,
    valueSerializer: Serializer<V>
) : KeyValueSerializerBase<K, V, Pair<K, V>>(keySerializer, valueSerializer) {

    override val descriptor: ElementDescriptor =
        AccessChecker.buildClassDescriptor(
            "kotlin.Pair",
            emptyArray(),
            PairDescriptorBuilder(keySerializer, valueSerializer)
        ) as ElementDescriptor

    override fun keyOf(value: Any?): Any? = (value as Pair<K, V>).first

    override fun valueOf(value: Any?): Any? = (value as Pair<K, V>).second

    override fun toResult(k: K, v: V): Pair<K, V> = Pair(k, v)
}
