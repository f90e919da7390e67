package com.obsatro.online.sdk.routing.route.information

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Guidance information for the route.
 *
 * @property instructions The list of routing instructions for the given route.
 * @property instructionGroups The list of instruction groups indicating a logical grouping of multiple instructions.
 */
@Keep
data class RouteGuidance(
    val instructions: List<Instruction>,
    val instructionGroups: List<InstructionGroup>
) : Serializable
