/*
 * Bundles a LastEvKms value with a GenericSuccessResponse message; either may be null.
 */
package com.tallerio.api.model.responses

import com.tallerio.api.model.LastEvKms
import kotlinx.serialization.Serializable

@Serializable
data class KmEvResponse(
    val lastEvKms: LastEvKms?,
    val message: GenericSuccessResponse?
)
