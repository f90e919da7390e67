/*
 * A SerializationException that carries the names of the missing fields. The secondary constructor
 * builds its message from those names and a serial name, and sets no cause.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.SerializationException

/**
 * Thrown when fields required for a type with a serial name have no value.
 */
class MissingFieldException(
    val missingFields: List<String>,
    message: String?,
    cause: Throwable?
) : SerializationException(message, cause) {

    /**
     * With ["id"] and "User", the message is "Field 'id' is required for type with serial name
     * 'User', but it was missing". With two or more fields, or with none, it uses the plural
     * wording and the list's own text, such as "[id, name]".
     */
    constructor(missingFields: List<String>, serialName: String) : this(
        missingFields, buildString {
            if (missingFields.size == 1) {
                append("Field '")
                append(missingFields[0])
                append("' is required for type with serial name '")
                append(serialName)
                append("', but it was missing")
            } else {
                append("Fields ")
                append(missingFields)
                append(" are required for type with serial name '")
                append(serialName)
                append("', but they were missing")
            }
        },
        null
    )
}
