/*
 * Adapts a plain Runnable into a PriorityTask whose execute runs it directly on the calling
 * thread.
 */
package com.obsatro.online.sdk.common.internal;

public final class WrappedRunnable extends PriorityTask {
   public final Runnable runnable;

   public WrappedRunnable(Runnable callable) {
      this.runnable = callable;
   }

   @Override
   public final void execute() {
      this.runnable.run();
   }
}
