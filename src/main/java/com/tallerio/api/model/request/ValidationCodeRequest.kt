/*
 * Serializable validation payload: code is required and non-null, while email, prefix and mobile
 * accept null.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ValidationCodeRequest(
	private val code: String,
	private val email: String?,
	private val internationalPrefix: String?,
	private val mobile: String?
)
