/*
 * Carries entry and page totals for a paged result; serializable via kotlinx and Java.
 */
package com.tallerio.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PageInfo(
	val totalofentries: Int,
	val numberofpages: Int
) : java.io.Serializable
