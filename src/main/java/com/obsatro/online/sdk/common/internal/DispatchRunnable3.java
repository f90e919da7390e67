package com.obsatro.online.sdk.common.internal;

/**
 * One Runnable class serves several posted tasks. kind picks the action, and target must be of the
 * type that kind expects.
 */
public final class DispatchRunnable3 implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // A target of the wrong type for kind throws ClassCastException when run()
                // executes, not when the task is constructed.
                com.obsatro.online.sdk.map.i owner = (com.obsatro.online.sdk.map.i)this.target;
                owner.d.doOnEachCallback(new CallbackBlock(owner, 2));
                return;
            case 1:
                ((com.obsatro.online.sdk.map.j.c)this.target).this$0.a();
                return;
            case 2:
                ((com.obsatro.online.sdk.map.q)this.target).P.a();
                return;
            default:
                ((com.obsatro.online.sdk.map.s)this.target).onDidFinishRenderingFrame();
                return;
        }
    }

    public DispatchRunnable3(Object thisObj, int kind) {
        this.kind = kind;
        this.target = thisObj;
    }
}
