/*
 * Serializes Unit as an empty structure. Encoding opens and closes it with no elements, and
 * decoding requires the first index read to be -1, otherwise it throws SerializationError.
 */
package com.obsatro.online.sdk.common.internal

class UnitSerializer<T> : aw2<T> {

    @Suppress("UNCHECKED_CAST")
    val objectInstance: T = Unit as T

    var annotations: List<Annotation> = emptyList()

    @Suppress("UNCHECKED_CAST")
    val descriptorHolder: Lazy<ElementDescriptor> =
        lazy(
            LazyThreadSafetyMode.PUBLICATION,
            UnitSerializerFactory(this as UnitSerializer<Any>) as () -> ElementDescriptor
        )

    override fun a(): ElementDescriptor = descriptorHolder.value

    override fun d(encoder: ed1, value: T) {
        encoder.b(a()).c(a())
    }

    override fun b(decoder: mz0): T {
        val descriptor = a()
        val dec = decoder.b_5(descriptor)
        when (val i = dec.f(a())) {
            -1 -> Unit
            else ->
                throw SerializationError("Unexpected index $i")
        }
        dec.c(descriptor)
        return objectInstance
    }

}
