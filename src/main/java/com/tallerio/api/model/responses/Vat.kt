/*
 * Nullable VAT value and percentage, kept private, serializable by both kotlinx and Java.
 */
package com.tallerio.api.model.responses

import java.io.Serializable

@kotlinx.serialization.Serializable
data class Vat(
    private val value: Double?,
    private val percentage: Double?
) : Serializable
