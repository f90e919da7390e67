/*
 * Callback that receives two int values reported together when they change.
 */
package com.obsatro.online.sdk.common.internal;

public interface OnIntPairChangedListener {
    void onChanged(int x, int y);
}
