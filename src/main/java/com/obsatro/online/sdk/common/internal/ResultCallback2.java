/*
 * Callback that gets either a persisted installation entry or an exception; each method returns a
 * boolean.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface ResultCallback2 {
   boolean handleResult(PersistedInstallationEntry result);

   boolean onException(Exception exception);
}
