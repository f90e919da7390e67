/*
 * Defines a serializable request body for password changes, with every field nullable and each
 * JSON key matching its property name. The primary constructor takes all seven fields. The two
 * secondary constructors build two fixed shapes: a plain password change, and a code-based change
 * carrying email, mobile and international prefix.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left null by either secondary constructor still reach the serializer, so whether they
 * appear as JSON nulls or are dropped depends on the Json instance's explicitNulls setting.
 */
@Serializable
data class ChangePasswordRequest(
    @SerialName("confPassword")
    val confPassword: String?,

    @SerialName("newPassword")
    val newPassword: String?,

    @SerialName("password")
    val password: String?,

    @SerialName("email")
    val email: String?,

    @SerialName("code")
    val code: String?,

    @SerialName("internationalPrefix")
    val internationalPrefix: String?,

    @SerialName("mobile")
    val mobile: String?,

    ){

    // New password and its confirmation both take confPassword; contact fields stay null
    constructor(password: String?, confPassword: String?) : this(
        password = password,
        newPassword = confPassword,
        confPassword = confPassword,
        email = null,
        code = null,
        internationalPrefix = null,
        mobile = null
    )

    // Code-based request; confPassword and newPassword stay null
    constructor(password: String?, code: String?, email: String?, internationalPrefix: String?, mobile: String?) : this(
        confPassword = null,
        newPassword = null,
        email = email,
        code = code,
        password = password,
        internationalPrefix = internationalPrefix,
        mobile = mobile
    )
}
