package com.obsatro.online.sdk.common.internal;

/**
 * Loader support for the sign-in hub.
 */
public final class LoaderSupport {
    private LoaderSupport() {
    }

    /** Callbacks that a loader reports to. */
    public interface Callbacks {
    }
}
