/*
 * Stores the owner given at construction as a callback, and declares no methods of its own.
 */
package com.obsatro.online.sdk.common.internal;

public final class SessionCallback implements CallbackSource.Callback {

    public final CallbackOwner host;

    public SessionCallback(CallbackOwner host) {
        this.host = host;
    }
}
