package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable

/**
 * Both fields are nullable and mutable, so either may be absent or reassigned later.
 */
@Serializable
data class Period(
	@field:u05("periodType")
	var periodType: String?,
	@field:u05("period")
	var period: Driver.PeriodStartEnd?
) : java.io.Serializable
