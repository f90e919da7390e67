/*
 * Signals a serialization failure for an unknown field; the index constructor builds the message
 * from the field's index.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.SerializationException

public open class UnknownFieldException @PublishedApi internal constructor(message: String) : SerializationException(message) {

    @PublishedApi
    internal constructor(index: Int): this("An unknown field for index $index")
}
