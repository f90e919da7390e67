package com.obsatro.online.sdk.common.internal;

/**
 * Callback types that the deferred failure tasks notify.
 */
public final class Callbacks {
    private Callbacks() {
    }

    public interface FailureCallback {
        void notifyFailure();

        void onFailure();
    }
}
