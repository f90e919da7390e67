/*
 * Runnable that drains a task queue forever, removing each entry and passing it to the queue's
 * process method.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

public final class QueueWorker implements Runnable {
    public final TaskQueue2 processor;

    public QueueWorker(TaskQueue2 processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        TaskQueue2 taskQueue = this.processor;
        Objects.requireNonNull(taskQueue);
        while (true) {
            try {
                taskQueue.process((TaskQueue2.Entry)taskQueue.queue.remove());
            } catch (InterruptedException e) {
                // Interruption restores the flag and the loop carries on; nothing here ever exits
                // the loop.
                Thread.currentThread().interrupt();
            }
        }
    }
}
