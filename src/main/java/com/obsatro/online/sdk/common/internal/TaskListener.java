/*
 * Callback interface that receives a Task once it has completed.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.tasks.Task;

public interface TaskListener<TResult> {
    void onComplete(Task task);
}
