package com.obsatro.online.sdk.routing.data;

/**
 * Road features that the route should avoid.
 */
public enum Avoid {

    /** No avoid type defined */
    NONE(null),

    /** Avoid toll roads if possible */
    TOLL_ROADS("tollRoads"),

    /** Avoid motorways if possible */
    MOTORWAYS("motorways"),

    /** Avoid ferries if possible */
    FERRIES("ferries"),

    /** Avoid unpaved roads if possible */
    UNPAVED_ROADS("unpavedRoads"),

    /** Avoid car pool lanes if possible */
    CAR_POOLS("carpools"),

    /** Do not use the same roads more than once if possible */
    ALREADY_USED_ROADS("alreadyUsedRoads"),

    /** Avoid border crossings if possible */
    BORDER_CROSSINGS("borderCrossings");

    public String apiValue;

    Avoid(String apiValue) {
        this.apiValue = apiValue;
    }

    /**
     * Returns the request string, not the constant name: CAR_POOLS gives "carpools". NONE gives
     * null, so check for NONE before the string is used.
     */
    @Override
    public String toString() {
        return this.apiValue;
    }
}
