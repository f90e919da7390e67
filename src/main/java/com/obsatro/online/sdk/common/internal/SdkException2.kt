package com.obsatro.online.sdk.common.internal

/**
 * Open for subclassing. The Int constructor leaves the message null.
 */
open class SdkException2: Exception {

    /**
     * Creates a new instance for the given error type.
     *
     * @param errorType error type
     */
    constructor(errorType: Int) : super()

    /**
     * Creates a new instance for the given description.
     *
     * @param description detailed message that describes the problem
     */
    constructor(description: String) : super(description)
}
