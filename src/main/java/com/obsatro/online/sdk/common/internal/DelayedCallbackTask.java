/*
 * Runnable that, when run, reports a failure through the stored FailureCallback; the delay value
 * is only held alongside it.
 */
package com.obsatro.online.sdk.common.internal;

public final class DelayedCallbackTask implements Runnable {
   public final Callbacks.FailureCallback callback;
   public final long delay;

   public DelayedCallbackTask(Callbacks.FailureCallback callback, long delay) {
      this.callback = callback;
      this.delay = delay;
   }

   @Override
   public final void run() {
      this.callback.notifyFailure();
   }
}
