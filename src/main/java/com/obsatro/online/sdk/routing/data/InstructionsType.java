package com.obsatro.online.sdk.routing.data;

/**
 * Types of messages requested.
 */
public enum InstructionsType {

    /** No instruction type defined */
    NONE(null),

    /**
     * Coded guidance instructions are returned in the response with no textual representation.
     */
    CODED("coded"),

    /**
     * Textual representation of guidance instructions are returned in the response.
     */
    TEXT("text"),

    /**
     * Tagged representation of guidance instructions are returned in the response.
     * Tagged format aims to support both textual representation of instructions in different
     * languages and acoustic guidance. The response reflects the guidance instruction arranged
     * in a template that can be formed into a statement with the given parameters such as distance,
     * road that the statement is speaking about, etc.
     */
    TAGGED("tagged");

    public String apiValue;

    InstructionsType(String apiValue) {
        this.apiValue = apiValue;
    }

    /**
     * Returns the request string: TAGGED gives "tagged". NONE gives null, which is why the builder
     * skips NONE before calling the native side.
     */
    @Override
    public String toString() {
        return this.apiValue;
    }

}
