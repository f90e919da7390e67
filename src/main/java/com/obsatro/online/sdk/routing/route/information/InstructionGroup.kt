package com.obsatro.online.sdk.routing.route.information

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Representation of instructions group.
 *
 * @property firstInstructionIndex The index of first instruction in the group.
 * @property lastInstructionIndex The index of last instruction in the group.
 * @property groupMessage A text message describing the maneuver.
 * @property groupLengthInMeters The length of the group in meters.
 */
@Keep
data class InstructionGroup(
    val firstInstructionIndex: Int = 0,
    val lastInstructionIndex: Int = 0,
    val groupMessage: String?,
    val groupLengthInMeters: Int = 0
) : Serializable
