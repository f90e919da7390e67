/*
 * Serializes er5 values, whose contents sit in a ShortArray, element by element with UShort as the
 * element type, through gb4.
 */
package com.obsatro.online.sdk.common.internal

internal object ShortArraySerializer :
    gb4<UShort, er5, ShortBuilder>(hr5) {

    override fun er5.i(): Int = a.size

    /**
     * The empty instance wraps a zero-length array.
     */
    override fun o(): er5 = er5(ShortArray(0))

    override fun k(
        decoder: ElementDecoder,
        index: Int,
        builder: ShortBuilder,
        checkIndex: Boolean
    ) {
        val value = decoder.P(b, index).d0()
        // make room for one more element before storing it
        builder.c()
        // Stores at index b and then increments it, so b counts the stored elements.
        builder.a[builder.b++] = value
    }

    override fun er5.l(): ShortBuilder =
        ShortBuilder(a)

    override fun p(encoder: ValueSerializer, content: er5, size: Int) {
        repeat(size) { index -> encoder.B(b, index).l(content.a[index]) }
    }
}
