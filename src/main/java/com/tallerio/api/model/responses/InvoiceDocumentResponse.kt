/*
 * Pairs a document name with its buffer string; either may be null.
 */
package com.tallerio.api.model.responses

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceDocumentResponse(
    val name: String?,
    val buffer: String?
)
