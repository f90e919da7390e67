/*
 * Adapts one of three task shapes into a completion source. Kind 0 runs an Action3, kind 1 calls a
 * Callable and drops its result, and any other kind hands the observer straight to a ResultSource.
 * For the first two kinds, the observer first gets a fresh handle, then gets onError or
 * onFinished, or neither if the handle was disposed while the task ran.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.Callable;

public final class ActionTask extends CompletableBase {
   public final Object task;
   // 0: runs an Action3, 1: calls a Callable, otherwise subscribes a ResultSource
   public final int kind;

   public ActionTask(Object task, int kind) {
      this.kind = kind;
      this.task = task;
   }

   @Override
   public final void subscribeActual(ResultCallback3 observer) {
      if (this.kind == 0)
      {
         Disposable2 d = ViewBindings2.emptyDisposable();
         // The handle is passed before the task runs. Disposing it does not stop the task; it only
         // suppresses the final signal checked below.
         observer.onResult(d);
         try {
            ((Action3)this.task).run();
         } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            if (!((CheckedDisposable)d).isDisposed()) {
               observer.onError(ex);
            }
            return;
         }
         if (!((CheckedDisposable)d).isDisposed()) {
            observer.onFinished();
         }
      }
      else if (this.kind == 1) {
         Disposable2 d = ViewBindings2.emptyDisposable();
         observer.onResult(d);
         try {
            ((Callable)this.task).call();
         } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            if (!((CheckedDisposable)d).isDisposed()) {
               observer.onError(ex);
            }
            return;
         }
         if (!((CheckedDisposable)d).isDisposed()) {
            observer.onFinished();
         }
      }
      else {
         ((ResultSource)this.task).subscribe(observer);
      }
   }
}
