/*
 * Callback with one no-argument method called when something finishes.
 */
package com.obsatro.online.sdk.common.internal;

public interface StateCallback {
   void onDone();
}
