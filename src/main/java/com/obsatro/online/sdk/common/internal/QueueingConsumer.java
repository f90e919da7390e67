/*
 * Callback that turns each received item into a certificate task and adds it to a blocking queue.
 * The task is tagged 0 in mode 0 and 1 in any other mode.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.BlockingQueue;

public final class QueueingConsumer implements ResultCallback {
    /**
     * add throws IllegalStateException if a bounded queue has no free capacity.
     */
    public final BlockingQueue queue;
    public final TaskListener callback;
    public final int mode;

    public QueueingConsumer(BlockingQueue blockingQueue, TaskListener listener, int i) {
        this.mode = i;
        this.queue = blockingQueue;
        this.callback = listener;
    }

    @Override
    public final void invoke(Object obj) {
        switch (mode) {
            case 0:
                BlockingQueue blockingQueue = queue;
                TaskListener listener = callback;
                // The argument must be a QueueItem, otherwise the cast throws ClassCastException.
                QueueItem item = (QueueItem) obj;
                blockingQueue.add(QueueItem.of(new CertificateTask(item, listener, 0)));
                break;
            default:
                BlockingQueue blockingQueue2 = queue;
                TaskListener listener2 = callback;
                QueueItem item2 = (QueueItem) obj;
                blockingQueue2.add(QueueItem.of(new CertificateTask(item2, listener2, 1)));
                break;
        }
    }
}
