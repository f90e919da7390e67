package com.obsatro.online.sdk.common.internal;

public interface TaskListener<TResult> {
    /**
     * Receives the completed task; TResult does not appear in the signature.
     */
    void onComplete(PendingTask task);
}
