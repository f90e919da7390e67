package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

/**
 * Hears how a client's connection goes: connected, suspended, or failed with a result.
 */
public interface ConnectionListener {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult result);
}
