package com.obsatro.online.sdk.routing.data;

import java.io.Serializable;

/**
 * Instruction group is a set of the instructions which constructs a longer maneuver,
 * for example for a roundabout:
 * <p> instruction nr 4 - "Enter the roundabout"</p>
 * <p> instruction nr 5 - "Take the first exit"</p>
 * An instruction group would start at 4 and last at 5, so these two maneuvers are
 * marked as one:
 * <pre>
 *  Group:
 *      * firstInstructionIndex: 4
 *      * lastInstructionIndex: 5
 *      * groupMessage: "After 100m Enter the roundabout and take the first exit"
 * </pre>
 */
public class InstructionGroup implements Serializable {

    /**
     * Index into the instructions array of the same RouteGuidance. By the class example both ends
     * are inclusive, so 4 to 5 covers two instructions. Nothing here checks that first is not
     * greater than last, or that either index is in range.
     */
    public int firstInstructionIndex;

    public int lastInstructionIndex;

    public String groupMessage;

    public int groupLengthInMeters;

    /**
     * Both indices default to 0, which reads as a group holding only instruction 0.
     */
    public InstructionGroup() {

    }

    public InstructionGroup(int firstInstructionIndex, int lastInstructionIndex, String groupMessage,
                            int groupLengthInMeters) {
        this.firstInstructionIndex = firstInstructionIndex;
        this.lastInstructionIndex = lastInstructionIndex;
        this.groupMessage = groupMessage;
        this.groupLengthInMeters = groupLengthInMeters;
    }

    public int getFirstInstructionIndex() {
        return firstInstructionIndex;
    }

    public int getLastInstructionIndex() {
        return lastInstructionIndex;
    }


    public String getGroupMessage() {
        return groupMessage;
    }

    public int getGroupLengthInMeters() {
        return groupLengthInMeters;
    }

    @Override
    public String toString() {
        return "InstructionGroup{" +
                "firstInstructionIndex=" + firstInstructionIndex +
                ", lastInstructionIndex=" + lastInstructionIndex +
                ", groupMessage='" + groupMessage + '\'' +
                ", groupLengthInMeters=" + groupLengthInMeters +
                '}';
    }

}
