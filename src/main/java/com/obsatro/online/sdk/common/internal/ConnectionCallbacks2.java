/*
 * Routes the connection events of two clients into one shared ClientManager: kind 0 serves the
 * first client and any other kind serves the second. Each handler takes the manager's lock before
 * it touches shared fields, so events from both clients are applied one at a time. Successes and
 * failures are stored as firstResult or secondResult, and then ClientManager.checkResults weighs
 * them together. The shared suspended flag decides whether a suspension is passed to the other
 * client or reported to the listener, which also clears both results.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;

public final class ConnectionCallbacks2 implements ConnectionListener {
    public final ClientManager client;
    public final int kind;

    public ConnectionCallbacks2(final ClientManager client, final int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void onConnectionFailed(final ConnectionResult result) {
        switch (this.kind) {
            default: {
                this.client.lock.lock();
                try {
                    // The result is stored under the lock before checkResults reads both results.
                    this.client.secondResult = result;
                    ClientManager.checkResults(this.client);
                }
                finally {
                    // The lock is released in finally, so an exception from checkResults cannot
                    // leave it held.
                    this.client.lock.unlock();
                }
                return;
            }
            case 0: {
                this.client.lock.lock();
                try {
                    this.client.firstResult = result;
                    ClientManager.checkResults(this.client);
                }
                finally {
                    this.client.lock.unlock();
                }
                return;
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        switch (this.kind) {
            default: {
                this.client.lock.lock();
                try {
                    // When the flag is already set, this is a second suspension in a row: the flag
                    // is cleared, the listener is told and both results are reset. Otherwise the
                    // flag is set and the cause goes to the first client.
                    if (this.client.suspended) {
                        this.client.suspended = false;
                        this.client.listener.onSuspended(cause);
                        this.client.secondResult = null;
                        this.client.firstResult = null;
                    }
                    else {
                        this.client.suspended = true;
                        this.client.firstClient.onConnectionSuspended(cause);
                    }
                }
                finally {
                    this.client.lock.unlock();
                }
                return;
            }
            case 0: {
                this.client.lock.lock();
                try {
                    if (!this.client.suspended) {
                        final ConnectionResult secondResult = this.client.secondResult;
                        // The suspension is handed to the second client only if the flag is clear
                        // and that client last reported success; for example, a null or failed
                        // secondResult goes straight to the listener.
                        if (secondResult != null && secondResult.isSuccess()) {
                            this.client.suspended = true;
                            this.client.secondClient.onConnectionSuspended(cause);
                            // Returning here still runs the finally block, so the lock is
                            // released.
                            return;
                        }
                    }
                    this.client.suspended = false;
                    this.client.listener.onSuspended(cause);
                    this.client.secondResult = null;
                    this.client.firstResult = null;
                }
                finally {
                    this.client.lock.unlock();
                }
                return;
            }
        }
    }

    @Override
    public final void onConnected(final Bundle bundle) {
        switch (this.kind) {
            default: {
                this.client.lock.lock();
                try {
                    this.client.secondResult = ConnectionResult.SUCCESS;
                    ClientManager.checkResults(this.client);
                }
                finally {
                    this.client.lock.unlock();
                }
                return;
            }
            case 0: {
                this.client.lock.lock();
                try {
                    // The first bundle becomes the hint and later bundles are merged into it with
                    // putAll, so for a shared key the newer value wins; a null bundle leaves the
                    // hint unchanged.
                    if (this.client.connectionHint == null) {
                        this.client.connectionHint = bundle;
                    }
                    else if (bundle != null) {
                        this.client.connectionHint.putAll(bundle);
                    }
                    this.client.firstResult = ConnectionResult.SUCCESS;
                    ClientManager.checkResults(this.client);
                }
                finally {
                    this.client.lock.unlock();
                }
                return;
            }
        }
    }
}
