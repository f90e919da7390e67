package com.obsatro.online.sdk.common.internal;

/**
 * Declares one no-argument unload() method for implementers to supply.
 */
public interface Unloadable {
    void unload();
}
