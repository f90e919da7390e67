/*
 * Implements RxUtil.ResultCallback with an onResult that ignores every Result4 it receives.
 */
package com.obsatro.online.sdk.common.internal;

public final class NoOpResultListener implements RxUtil.ResultCallback {
    public NoOpResultListener() {
    }

    @Override
    public final void onResult(Result4 result4) {
    }
}
