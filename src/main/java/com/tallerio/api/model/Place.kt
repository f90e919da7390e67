package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable

/**
 * listChargers and chargers are separate fields, and neither is filled from the other.
 */
@Serializable
data class Place(
	@field:u05("_id")
	var id: String?,
	@field:u05("name")
	var name: String?,
	@field:u05("imageContent")
	var imageContent: String?,
	@field:u05("listChargers")
	var listChargers: List<Charger>?,
	@field:u05("chargers")
	var chargers: List<Charger>?,
	@field:u05("createUserId")
	var createUserId: String?
) : java.io.Serializable {

	// Charger lists and creator stay unset when only the basic details are known
	constructor(id: String?, name: String?, imageContent: String?) : this(id, name, imageContent, null, null, null)

	/**
	 * Leaves every field null; all properties are var, so they can be set afterwards.
	 */
	constructor() : this(null, null, null)
}
