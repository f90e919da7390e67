/*
 * Records a favourite charger as two ids and a type.
 */
package com.tallerio.api.model

import kotlinx.serialization.Serializable

/**
 * Only chargerType can change after construction.
 */
@Serializable
data class ChargerFavourite(
    val baseId: String?,
    val hwId: String?,
    var chargerType: String?
) : java.io.Serializable
