package com.obsatro.online.sdk.common.internal;

/**
 * Start and end positions. Whether end is inclusive is not fixed here.
 */
public interface Range2 {
    int getStart();
    int getEnd();
}
