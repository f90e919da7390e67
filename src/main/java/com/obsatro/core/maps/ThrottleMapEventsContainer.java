package com.obsatro.core.maps;

/**
 * Holds the map events that the renderer sends more often than listeners need: each keeps only
 * the latest pending notification, which runs when the event is flushed.
 */
public final class ThrottleMapEventsContainer {

    /**
     * The latest pending notification of one event.
     */
    public static final class ThrottledEvent {
        private Runnable pending;

        public synchronized void addCallback(Runnable callback) {
            pending = callback;
        }

        public void notifyCallbacks() {
            Runnable callback;
            synchronized (this) {
                callback = pending;
                pending = null;
            }
            if (callback != null) {
                callback.run();
            }
        }
    }

    private final ThrottledEvent cameraIsChanging = new ThrottledEvent();
    private final ThrottledEvent didFinishRenderingFrame = new ThrottledEvent();
    private final ThrottledEvent willStartRenderingFrame = new ThrottledEvent();

    public ThrottledEvent getCameraIsChanging() {
        return cameraIsChanging;
    }

    public ThrottledEvent getDidFinishRenderingFrame() {
        return didFinishRenderingFrame;
    }

    public ThrottledEvent getWillStartRenderingFrame() {
        return willStartRenderingFrame;
    }
}
