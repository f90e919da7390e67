package com.obsatro.online.sdk.map;

/**
 * Something placed on the map, with an id and a tag of the caller's.
 */
public interface Annotation {
    long getId();

    Object getTag();
}
