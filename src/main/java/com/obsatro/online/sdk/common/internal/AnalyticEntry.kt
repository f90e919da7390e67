/*
 * Holds one analytic record: id, content and state, plus optional descriptive fields.
 */
package com.obsatro.online.sdk.common.internal

data class AnalyticEntry(
    val id: Long,
    val type: String?,
    val content: String,
    val state: Int,
    val metaData: String?,
    val processId: String?,
    val version: String?
)
