/*
 * Adapts a callback-style Task to a ResultTask. A ResultStatusListener, given the task, a new
 * ResultTaskSource and a no-op listener, is set as the task's callback, and the source's task is
 * returned right away. threadPool is a shared IndexedFactory built with 7.
 */
package com.obsatro.online.sdk.common.internal;

public final class RxUtil {
    public static final IndexedFactory threadPool = new IndexedFactory(7);

    public static <R extends Result4> ResultTask<Void> toTask(Task<R> task) {
        NoOpResultListener noOpResultListener = new NoOpResultListener();
        ResultTaskSource valueTask = new ResultTaskSource<>();
        task.setResultCallback(new ResultStatusListener(task, valueTask, noOpResultListener));
        return valueTask.task;
    }

    public interface ResultCallback<R extends Result4, T> {
        void onResult(Result4 result);
    }
}
