/*
 * Pairs a nullable period type with a nullable Driver.PeriodStartEnd, readable through Gson,
 * kotlinx and Java serialization.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Period(
	@field:SerializedName("periodType")
	var periodType: String?,
	@field:SerializedName("period")
	var period: Driver.PeriodStartEnd?
) : java.io.Serializable
