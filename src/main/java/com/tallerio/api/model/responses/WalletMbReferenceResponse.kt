/*
 * Response whose amount, entityMB and referenceMB are public. The other three fields are private,
 * so outside code cannot read them directly.
 */
package com.tallerio.api.model.responses

import com.tallerio.api.model.Amount
import kotlinx.serialization.Serializable

@Serializable
data class WalletMbReferenceResponse(
    val amount: Amount?,
    private val description: String?,
    val entityMB: String?,
    private val message: String?,
    val referenceMB: String?,
    private val referencePS: String?
)
