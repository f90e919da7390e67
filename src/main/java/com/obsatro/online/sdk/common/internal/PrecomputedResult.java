/*
 * A PendingResult on the main looper that already holds its answer.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.Result;

public final class PrecomputedResult<R extends Result> extends BasePendingResult<R> {
   public final R result;

   @SuppressWarnings("unchecked")
   public PrecomputedResult(Result result) {
      super(Looper.getMainLooper());
      this.result = (R) result;
   }

   @Override
   public final R createFailedResult(Status status) {
      return this.result;
   }
}
