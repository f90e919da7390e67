/*
 * Declares one no-argument reset() method for implementers to supply.
 */
package com.obsatro.online.sdk.common.internal;

public interface Resettable {
    void reset();
}
