/*
 * Callback whose single method receives a MapListFragment as its result.
 */
package com.obsatro.online.sdk.common.internal;

public interface ResultListener3 {
    void onResult(MapListFragment mapListFragment);
}
