/*
 * Holds a route's guidance as two arrays, turn-by-turn instructions and the groups that join them,
 * which the constructor stores by reference and the getters return as they are.
 */
package com.obsatro.online.sdk.routing.data;

import java.io.Serializable;
import java.util.Arrays;

public class RouteGuidance implements Serializable {

    public Instruction[] instructions;

    public InstructionGroup[] instructionGroups;

    public RouteGuidance() {

    }

    public RouteGuidance(Instruction[] instructions, InstructionGroup[] instructionGroups) {
        this.instructions = instructions;
        this.instructionGroups = instructionGroups;
    }

    /**
     * Return instructions for the route.
     *
     * @return Route instructions (guidance).
     */
    public Instruction[] getInstructions() {
        return instructions;
    }

    /**
     * Return instructionGroups for the route.
     *
     * @return Route instruction groups.
     */
    public InstructionGroup[] getInstructionGroups() {
        return instructionGroups;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element through its own toString and prints "null" for an
        // absent array, so a guidance without groups can still be printed.
        return "RouteGuidance{" +
                "instructions=" + Arrays.toString(instructions) +
                ", instructionGroups=" + Arrays.toString(instructionGroups) +
                '}';
    }

}
