package com.obsatro.online.sdk.common.internal;

/**
 * An action without arguments and without a result.
 */
public interface Action3 {
    /**
     * Runs the action.
     */
    void run();
}
