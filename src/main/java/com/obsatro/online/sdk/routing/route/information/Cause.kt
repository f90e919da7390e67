package com.obsatro.online.sdk.routing.route.information

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Consist of route block cause code information
 *
 * @param mainCauseCode Main cause code which indicates the reason of route block.
 * @param subCauseCode Sub cause code which indicates a more specific reason of route block.
 */
@Keep
data class Cause(val mainCauseCode: Int?, val subCauseCode: Int?) : Serializable
