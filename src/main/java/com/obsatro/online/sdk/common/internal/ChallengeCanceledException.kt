package com.obsatro.online.sdk.common.internal

/**
 * Exception thrown when a challenge is canceled.
 */
class ChallengeCanceledException : ApiException {

    /**
     * Creates a new instance with a default error message.
     */
    constructor() : super("Challenge canceled.")

    /**
     * Creates a new instance with an error message.
     * @param errorMessage The error message.
     */
    constructor(errorMessage: String) : super(errorMessage)
}
