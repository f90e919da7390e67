/*
 * Runs one of a fixed set of actions chosen by taskId. firstTask and secondTask are shared
 * instances with ids 0 and 1. Id 0 only reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver, and any other id does nothing.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmReceiverTask implements Runnable {
    public static final AlarmReceiverTask firstTask = new AlarmReceiverTask(0);
    public static final AlarmReceiverTask secondTask = new AlarmReceiverTask(1);
    public final int taskId;

    public AlarmReceiverTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // secondTask, with id 1, lands in the default branch.
        switch (this.taskId) {
            case 0:
                // Only touches the receiver class; the value is not used
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            default:
                return;
        }
    }
}
