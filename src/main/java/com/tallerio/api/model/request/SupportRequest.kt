/*
 * Serializable support-contact payload; each field, including the list of image content strings,
 * may hold null.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.Serializable

@Serializable
data class SupportRequest(
    private val email: String?,
    private val message: String?,
    private val mobile: String?,
    private val name: String?,
    private val subject: String?,
    private var imageContent: List<String>?
)
