/*
 * Channel interface joining ResultConsumer2 and ResultProducer for one element type, with a shared
 * buffer size.
 */
package com.obsatro.online.sdk.common.internal

interface ElementChannel<E> : ResultConsumer2<E>, ResultProducer<E> {

    companion object {

        @JvmField
        val DEFAULT_BUFFER: Int = PropertyReader.readLong(
            "kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646
        ).toInt()
    }
}
