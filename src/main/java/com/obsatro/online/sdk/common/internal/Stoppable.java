package com.obsatro.online.sdk.common.internal;

/**
 * This interface represents any object, which can be stopped.
 */
public interface Stoppable {
    /**
     * This method stops the object.
     */
    void stop();
}
