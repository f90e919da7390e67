/*
 * Serializable tariff request combining codes, coordinates and nested Tariff and Address values,
 * each of which may be null.
 */
package com.tallerio.api.model.request

import com.tallerio.api.model.Address
import com.tallerio.api.model.Tariff
import com.tallerio.api.model.DateSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TariffOcpiRequest(
	private val countryCode: String?,
	@Serializable(with = DateSerializer::class) private var currentDate: String?,
	private val planId: String?,
	private val source: String?,
	private val tariffId: String?,
	private val voltageLevel: String?,
	private val latitude: Double?,
	private val longitude: Double?,
	private val tariff: Tariff?,
	private val address: Address?
)
