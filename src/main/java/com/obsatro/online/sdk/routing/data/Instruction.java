package com.obsatro.online.sdk.routing.data;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Instruction.
 */
public class Instruction implements Serializable {

    public int routeOffsetInMeters;

    public int travelTimeInSeconds;

    public LatLng point;

    public String instructionType;

    public String street;

    /**
     * May be null. toString handles that through Arrays.toString, which prints "null".
     */
    public String[] roadNumbers;

    public String exitNumber;

    public String countryCode;

    public String signpostText;

    public String junctionType;

    /**
     * Held as an int, so only whole degrees can be represented.
     */
    public int turnAngleInDecimalDegrees;

    public int roundaboutExitNumber;

    /**
     * Defaults to false when the no-argument constructor is used.
     */
    public boolean possibleCombineWithNext;

    public String drivingSide;

    public String maneuver;

    public String message;

    public String combinedMessage;

    /**
     * Leaves every string, point and roadNumbers null, the int fields 0 and the flag false.
     */
    public Instruction() {

    }

    /**
     * Many neighbouring parameters share the type String, for example exitNumber, countryCode and
     * signpostText, so swapped arguments compile without error. Keep call sites in exactly this
     * order.
     */
    public Instruction(int routeOffsetInMeters, int travelTimeInSeconds, LatLng point,
                       String instructionType, String street, String[] roadNumbers,
                       String exitNumber, String countryCode, String signpostText,
                       String junctionType, int turnAngleInDecimalDegrees,
                       int roundaboutExitNumber, boolean possibleCombineWithNext,
                       String drivingSide, String maneuver, String message, String combinedMessage) {
        this.routeOffsetInMeters = routeOffsetInMeters;
        this.travelTimeInSeconds = travelTimeInSeconds;
        this.point = point;
        this.instructionType = instructionType;
        this.street = street;
        // The array is stored as given, not copied, so later changes by the caller show through
        // getRoadNumbers.
        this.roadNumbers = roadNumbers;
        this.exitNumber = exitNumber;
        this.countryCode = countryCode;
        this.signpostText = signpostText;
        this.junctionType = junctionType;
        this.turnAngleInDecimalDegrees = turnAngleInDecimalDegrees;
        this.roundaboutExitNumber = roundaboutExitNumber;
        this.possibleCombineWithNext = possibleCombineWithNext;
        this.drivingSide = drivingSide;
        this.maneuver = maneuver;
        this.message = message;
        this.combinedMessage = combinedMessage;
    }

    /**
     * offset is the distance since the departure point.
     *
     * @return Return Distance in meters from begin to this instruction.
     */
    public int getRouteOffsetInMeters() {
        return routeOffsetInMeters;
    }

    /**
     * Time passed in seconds from begin to this instruction.
     *
     * @return Time passed in seconds from begin to this instruction.
     */
    public int getTravelTimeInSeconds() {
        return travelTimeInSeconds;
    }

    /**
     * point - coordinates of the instruction point.
     *
     * @return Coordinates of the instruction point.
     */
    public LatLng getPoint() {
        return point;
    }

    /**
     * @return Returns instruction type for example TURN.
     */
    public String getInstructionType() {
        return instructionType;
    }

    /**
     * @return Street.
     */
    public String getStreet() {
        return street;
    }

    /**
     * roadNumbers - For TURN instructions one or more identifiers of the roads exited to;
     *
     * @return Road numbers.
     */
    public String[] getRoadNumbers() {
        // Returns the stored array itself; writing into it changes this instruction.
        return roadNumbers;
    }

    /**
     * exitNumber - exit number of a roundabout.
     *
     * @return Exit number of a roundabout.
     */
    public String getExitNumber() {
        return exitNumber;
    }

    /**
     * countryCode - The country code in ISO 3166-1 alpha-2 code.
     *
     * @return Country code in ISO 3166-1 alpha-2 code.
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * signpostText - text from signposts taken from the map data.
     *
     * @return Signpost text.
     */
    public String getSignpostText() {
        return signpostText;
    }

    /**
     * junctionType - type of the junction as a string, For TURN instructions the type of the
     * junction (REGULAR, BIFURCATION, ROUNDABOUT).
     *
     * @return Junction type.
     */
    public String getJunctionType() {
        return junctionType;
    }

    /**
     * turnAngleInDecimalDegrees - angle in degrees to deliver the maneuver, For TURN instructions
     * the change in direction.
     *
     * @return Turn angle in decimal degrees.
     */
    public int getTurnAngleInDecimalDegrees() {
        return turnAngleInDecimalDegrees;
    }

    /**
     * roundaboutExitNumber - exit number of a roundabout.
     *
     * @return Roundabout exit number.
     */
    public int getRoundaboutExitNumber() {
        return roundaboutExitNumber;
    }

    /**
     * possibleCombineWithNext - Whether this step can be combined with the next.
     *
     * @return Flag if can be combined with next.
     */
    public boolean isPossibleCombineWithNext() {
        return possibleCombineWithNext;
    }

    /**
     * drivingSide - Driving side - either RIGHT or LEFT.
     *
     * @return Driving side.
     */
    public String getDrivingSide() {
        return drivingSide;
    }

    /**
     * maneuver - maneuver code.
     *
     * @return Maneuver code.
     */
    public String getManeuver() {
        return maneuver;
    }

    /**
     * message - message suitable for TTS.
     *
     * @return Message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * combinedMessage - message, which may include the message of the next successive
     * Instruction(s).
     *
     * @return Combined message.
     */
    public String getCombinedMessage() {
        return combinedMessage;
    }

    @Override
    public String toString() {
        // Null strings print quoted as 'null', so they cannot be told apart from the literal text
        // "null".
        return "Instruction{" +
                "routeOffsetInMeters=" + routeOffsetInMeters +
                ", travelTimeInSeconds=" + travelTimeInSeconds +
                ", point=" + point +
                ", instructionType='" + instructionType + '\'' +
                ", street='" + street + '\'' +
                ", roadNumbers=" + Arrays.toString(roadNumbers) +
                ", exitNumber='" + exitNumber + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", signpostText='" + signpostText + '\'' +
                ", junctionType='" + junctionType + '\'' +
                ", turnAngleInDecimalDegrees=" + turnAngleInDecimalDegrees +
                ", roundaboutExitNumber=" + roundaboutExitNumber +
                ", possibleCombineWithNext=" + possibleCombineWithNext +
                ", drivingSide='" + drivingSide + '\'' +
                ", maneuver='" + maneuver + '\'' +
                ", message='" + message + '\'' +
                ", combinedMessage='" + combinedMessage + '\'' +
                '}';
    }
}
