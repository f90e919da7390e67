/*
 * Contract with one no-argument method, onDetach, that returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface Detachable {
    void onDetach();
}
