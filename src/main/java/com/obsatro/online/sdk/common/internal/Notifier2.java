/*
 * Single-method interface whose implementers handle an onStop() call.
 */
package com.obsatro.online.sdk.common.internal;

public interface Notifier2 {
    void onStop();
}
