/*
 * Serializable request body of a code and an email, both nullable.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.Serializable

@Serializable
data class AuthLoginChargeRequest(
    val code: String?,
    val email: String?
) {
    /**
     * Code-only form; email is set to null.
     */
    constructor(code: String?) : this(code, null)
}
