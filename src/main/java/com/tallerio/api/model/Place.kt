/*
 * Models a place whose fields are all nullable. Gson reads the id from "_id", while kotlinx, which
 * ignores those annotations, uses the property name "id". The secondary constructors null out
 * whatever they omit.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Place(
	@field:SerializedName("_id")
	var id: String?,
	@field:SerializedName("name")
	var name: String?,
	@field:SerializedName("imageContent")
	var imageContent: String?,
	@field:SerializedName("listChargers")
	var listChargers: List<Charger>?,
	@field:SerializedName("chargers")
	var chargers: List<Charger>?,
	@field:SerializedName("createUserId")
	var createUserId: String?
) : java.io.Serializable {

	// Charger lists and creator stay unset when only the basic details are known
	constructor(id: String?, name: String?, imageContent: String?) : this(id, name, imageContent, null, null, null)

	/**
	 * Leaves every field null, so each var can be assigned afterwards.
	 */
	constructor() : this(null, null, null)
}
