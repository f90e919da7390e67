/*
 * Task that stores its result and notifies each registered callback on the first complete call
 * only; later calls return at once. Its priority is 2 under a ChildTask parent and 3 otherwise.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;

public class NotifyingTask extends AbstractTask {
    public int counter;

    public NotifyingTask(TaskParent t) {
        super(t);
        if (t instanceof ChildTask) {
            priority = 2;
        } else {
            priority = 3;
        }
    }

    @Override
    public final void complete(int result) {
        if (finished) {
            return;
        }
        finished = true;
        this.result = result;
        for (Callback r : (ArrayList<Callback>) callbacks) {
            r.onComplete(r);
        }
    }
}
