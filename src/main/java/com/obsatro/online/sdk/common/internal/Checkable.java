/*
 * Contract for objects that report through isValid whether they are in a valid state.
 */
package com.obsatro.online.sdk.common.internal;

public interface Checkable {
    boolean isValid();
}
