/*
 * Tracks paused and destroyed state and broadcasts each transition to registered listeners,
 * replaying the current state to every listener as it is added. Listeners sit in a weak-keyed set,
 * so ones no longer referenced elsewhere drop out without removeListener.
 */
package com.obsatro.online.sdk.common.internal;

import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleManager {
    public boolean destroyed;
    public boolean paused;
    public final Set<LifecycleListener2> listeners = Collections.newSetFromMap(new WeakHashMap());

    public final void destroy() {
        this.destroyed = true;
        // Iterating a snapshot lets a callback add or remove listeners without disturbing the
        // loop.
        for (LifecycleListener2 listener : (ArrayList<LifecycleListener2>) (ArrayList) Util.getSnapshot(this.listeners)) {
            listener.onDestroy();
        }
    }

    public final void pause() {
        this.paused = true;
        for (LifecycleListener2 listener : (ArrayList<LifecycleListener2>) (ArrayList) Util.getSnapshot(this.listeners)) {
            listener.onPause();
        }
    }

    public final void resume() {
        this.paused = false;
        for (LifecycleListener2 listener : (ArrayList<LifecycleListener2>) (ArrayList) Util.getSnapshot(this.listeners)) {
            listener.onResume();
        }
    }

    @Override
    public final void addListener(LifecycleListener2 listener) {
        this.listeners.add(listener);
        // Destroyed takes priority over paused, and resume never clears destroyed, so after
        // destroy every new listener gets only onDestroy.
        if (this.destroyed) {
            listener.onDestroy();
        } else if (this.paused) {
            listener.onPause();
        } else {
            listener.onResume();
        }
    }

    @Override
    public final void removeListener(LifecycleListener2 listener) {
        this.listeners.remove(listener);
    }
}
