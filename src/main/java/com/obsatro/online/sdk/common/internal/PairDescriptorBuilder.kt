package com.obsatro.online.sdk.common.internal

/**
 * Adds the "first" and "second" elements to the descriptor of a pair.
 */
internal class PairDescriptorBuilder(
    private val keySerializer: Serializer<*>,
    private val valueSerializer: Serializer<*>
) : (SerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: SerialDescriptorBuilder) {
        // Elements are added in this order, first before second.
        builder.addElement("first", keySerializer.descriptor)
        builder.addElement("second", valueSerializer.descriptor)
    }
}
