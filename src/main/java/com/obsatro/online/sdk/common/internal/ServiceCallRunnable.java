/*
 * Defers one of two calls to a later run. Mode 0 passes a Bundle and a timeout to an
 * EventProcessor, and mode 1 records a screen on a ScreenTracker and then queues a service task.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;

public final class ServiceCallRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final long timeout;

    public ServiceCallRunnable(EventProcessor processor, Bundle payload, long timeout) {
        this.mode = 0;
        this.target = processor;
        this.payload = payload;
        this.timeout = timeout;
    }

    public ServiceCallRunnable(ScreenTracker tracker, ScreenInfo screen, long timeout) {
        this.mode = 1;
        // In this mode payload holds the tracker and target holds the screen, the reverse of how
        // mode 0 uses the two fields.
        this.payload = tracker;
        this.target = screen;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((EventProcessor) this.target).handleBundle((Bundle) this.payload, this.timeout);
                return;
            default:
                ((ScreenTracker) this.payload).recordScreen((ScreenInfo) this.target, false, this.timeout);
                ((ScreenTracker) this.payload).currentScreen = null;
                // The service client comes from the tracker's host, and checkOnWorkerThread and
                // checkInitialized both run before the task is queued.
                ServiceClient d = ((ScreenTracker) this.payload).host.getServiceClient();
                d.checkOnWorkerThread();
                d.checkInitialized();
                d.runOnService(new ServiceTask(d, null, 10, null));
        }
    }
}
