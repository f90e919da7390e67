package com.obsatro.online.sdk.common.util;

/**
 * Maps a value of one type to another.
 */
public interface Mapper<I, O> {
    O map(I input);
}
