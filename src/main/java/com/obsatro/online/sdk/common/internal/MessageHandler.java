/*
 * Dispatches Android messages on a given Looper to one of two owners chosen by kind. Kind 0 serves
 * an ApiClientImpl: message 1 resumes the client under its lock if it is resuming, and message 2
 * calls reconnect. Any other kind serves an ApiStateManager: message 1 runs the ContentUpdater in
 * message.obj under the manager's lock, and message 2 throws the RuntimeException in message.obj
 * on the looper thread. Unknown ids are logged as warnings.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Objects;

public final class MessageHandler extends ApiHandler {
    public final int kind;
    public final Object owner;

    public MessageHandler(Object obj, Looper looper, int i) {
        super(looper);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                int what = message.what;
                if (what != 1) {
                    if (what != 2) {
                        // 31 is only the initial capacity; the builder grows if the id needs more
                        // room.
                        StringBuilder text = new StringBuilder(31);
                        text.append("Unknown message id: ");
                        text.append(what);
                        Log.w("GoogleApiClientImpl", text.toString());
                        return;
                    }
                    ApiClientImpl.reconnect((ApiClientImpl) obj);
                    return;
                }
                ApiClientImpl client = (ApiClientImpl) obj;
                // Holding the lock keeps the isResuming check and resume together against other
                // holders of the lock; finally releases it even if resume throws.
                client.lock.lock();
                try {
                    if (client.isResuming()) {
                        client.resume();
                    }
                    return;
                } finally {
                    client.lock.unlock();
                }
            default:
                int messageId = message.what;
                if (messageId == 1) {
                    ContentUpdater updater = (ContentUpdater) message.obj;
                    ApiStateManager stateManager = (ApiStateManager) obj;
                    // A message 1 without an updater fails here with NullPointerException, before
                    // the lock is taken.
                    Objects.requireNonNull(updater);
                    stateManager.lock.lock();
                    try {
                        // Only run the update while the manager is still in the state it was queued for
                        if (stateManager.state == updater.owner) {
                            updater.execute();
                        }
                        return;
                    } finally {
                        stateManager.lock.unlock();
                    }
                }
                if (messageId == 2) {
                    // Throws the posted exception on this looper's thread; an obj of any other
                    // type fails the cast with ClassCastException.
                    throw ((RuntimeException) message.obj);
                }
                StringBuilder warning = new StringBuilder(31);
                warning.append("Unknown message id: ");
                warning.append(messageId);
                Log.w("GACStateManager", warning.toString());
                return;
        }
    }
}
