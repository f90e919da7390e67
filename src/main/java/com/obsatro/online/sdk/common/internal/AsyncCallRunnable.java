package com.obsatro.online.sdk.common.internal;

/**
 * Async call runnable that delegates it to task's owner.
 */
public final class AsyncCallRunnable implements Runnable {
  public final CallClient.CallOwner.CallTask task;

  /**
   * Creates a new instance.
   *
   * @param task call task
   */
  public AsyncCallRunnable(CallClient.CallOwner.CallTask task) {
    this.task = task;
  }

  /**
   * Executes the call, stores its result unless the task already has one, and posts a
   * notification.
   */
  @Override
  public final void run() {
    CallResult result;
    // The token is released even if invoke throws. In that case nothing is stored and no notifier
    // is posted.
    final TraceToken traceToken = task.tracker.acquire();
    try {
      result = task.owner.invoke(task.first, task.second);
    } finally {
      task.tracker.release(traceToken);
    }
    complete: {
      synchronized (task) {
        // If a state is already set, this result is discarded and done() is not called again.
        if (task.state != null) {
          break complete;
        }
        Preconditions2.checkNotNull(result, "call");
        task.set(result);
      }
      task.done();
    }
    // The notifier is posted on both paths, whether this result was stored or discarded.
    task.owner.outer.executor.execute(task.new Notifier());
  }
}
