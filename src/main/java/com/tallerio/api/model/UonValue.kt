/*
 * Pairs an optional unit-of-measure string with an optional numeric value.
 */
package com.tallerio.api.model

import kotlinx.serialization.Serializable

@Serializable
data class UonValue(
    val uom: String?,
    val value: Double?,
) : java.io.Serializable
