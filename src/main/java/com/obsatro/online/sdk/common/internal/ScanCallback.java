/*
 * Declares one no-argument callback, onScanFinished, for implementers to react to.
 */
package com.obsatro.online.sdk.common.internal;

public interface ScanCallback {

    void onScanFinished();
}
