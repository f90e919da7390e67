package com.obsatro.online.sdk.common.internal

/**
 * A field's value with the outcome of its validation: NoMessageError when it passed, else the
 * error to show.
 */
internal data class ValidationResult<T>(val value: T, val error: CheckoutError)
