/*
 * Drives a per-frame listener through the Choreographer of the constructing thread: while running
 * is true, each doFrame calls the listener and reposts itself, and once running is false the next
 * frame returns without reposting, which ends the loop.
 */
package com.obsatro.online.sdk.map;

import android.view.Choreographer;

public final class FrameDriver {
    public Choreographer choreographer;
    public FrameListener listener;
    public boolean running = false;
    public FrameCallback frameCallback = new FrameCallback();

    public FrameDriver(FrameListener listener) {
        this.listener = listener;
        // Choreographer.getInstance belongs to the calling thread and throws if that thread has no
        // Looper.
        this.choreographer = Choreographer.getInstance();
    }

    /**
     * Renders the map view on every frame and re-posts itself while running.
     */
    public final class FrameCallback implements Choreographer.FrameCallback {
        @Override
        public final void doFrame(long frameTimeNanos) {
            if (!running) {
                return;
            }

            listener.onFrame();
            choreographer.postFrameCallback(this);
        }
    }

    public interface FrameListener {
        void onFrame();
    }
}
