package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer

/**
 * Abstract base for collection serializers.
 */
@OptIn(ExperimentalSerializationApi::class)
internal abstract class CollectionSerializer2<Element, Collection, Builder> : KSerializer<Collection> {


    /** Compute logical length of a collection. */
    abstract fun collectionSize(collection: Collection): Int

    /** Create a new mutable builder of this collection. */
    abstract fun newBuilder(): Builder

    /** Convert collection to a mutable builder. */
    abstract fun toBuilder(collection: Collection): Builder

    /** Current number of elements in the builder. */
    protected abstract fun builderSize(builder: Builder): Int

    /**
     * Read element(s) from [decoder] and append into [builder] at [index].
     */
    protected abstract fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    )

    /** Convert builder to the final collection. */
    protected abstract fun toCollection(builder: Builder): Collection

    /** Iterate elements of a collection. */
    protected abstract fun collectionIterator(collection: Collection): Iterator<Element>

    /**
     * Decode a `Collection` from the [decoder].
     */
    fun decodeToCollection(decoder: Decoder): Collection {
        val builder = newBuilder()
        // Decoded indices are offset by the builder's initial size: with 2 existing elements,
        // decoded index 0 is written at 2.
        val startIndex = builderSize(builder)
        val compositeDecoder = decoder.beginStructure(descriptor)
        compositeDecoder.decodeSequentially()

        while (true) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
            if (index == -1) break
            readElement(compositeDecoder, startIndex + index, builder, checkIndex = true)
        }

        // The structure is closed only after every element is read, and before the builder is
        // turned into the collection.
        compositeDecoder.endStructure(descriptor)

        return toCollection(builder)
    }

    override fun deserialize(decoder: Decoder): Collection {
        return decodeToCollection(decoder)
    }
}
