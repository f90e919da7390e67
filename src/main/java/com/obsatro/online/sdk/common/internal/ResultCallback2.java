package com.obsatro.online.sdk.common.internal;

/**
 * Receives either an installation result or the exception raised in its place.
 */
public interface ResultCallback2 {
   boolean handleResult(InstallationResult result);

   boolean onException(Exception exception);
}
