package com.obsatro.online.sdk.common.internal

/**
 * Each Issuer Model has an ID and a name
 * @param id represents the id as a string
 * @param name represents the issuer name as a string
 */
internal data class IssuerModel(
    val id: String,
    val name: String,
)
