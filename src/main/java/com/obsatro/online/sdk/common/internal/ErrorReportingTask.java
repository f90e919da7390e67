/*
 * Runs one indexed job of a TaskDispatcher.Task inside a tracing span and hands any Throwable the
 * job raises to the task's reportError instead of letting it escape.
 */
package com.obsatro.online.sdk.common.internal;

public final class ErrorReportingTask implements Runnable {


    public final TaskDispatcher.Task listener;
    public final int index;

    public ErrorReportingTask(TaskDispatcher.Task listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void run() {
        Tracing.prepare();
        Tracing.begin();
        try {
            try {
                // The catch casts listener to ErrorReportingDispatcher.ReportingTask, so a failing
                // job needs its task to be of that type; Tracing.end runs in every case.
                listener.handler.execute(index);
            } catch (Throwable e) {
                ((ErrorReportingDispatcher.ReportingTask) listener).reportError(e);
            }
        } finally {
            Tracing.end();
        }
    }

}
