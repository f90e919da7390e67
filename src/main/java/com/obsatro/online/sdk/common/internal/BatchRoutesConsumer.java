/*
 * Adapts a BatchRoutesCallback to the Consumer interface, so one class can forward either outcome
 * of a batch routes request to OnlineRoutingApi; the kind fixed at construction picks the outcome.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.routing.OnlineRoutingApi;
import com.obsatro.online.sdk.routing.batch.BatchRoutesCallback;
import com.obsatro.online.sdk.routing.batch.BatchRoutesPlan;

public final class BatchRoutesConsumer implements Consumer
{
    public BatchRoutesConsumer(BatchRoutesCallback callback, int kind)
    {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object param)
    {
        // Kind 0 means success and every other kind means error, so param must match the kind or
        // the cast throws ClassCastException.
        switch(this.kind)
        {
            case 0:
                OnlineRoutingApi.notifyBatchRoutesSuccess(this.callback, (BatchRoutesPlan) param);
                return;
            default:
                OnlineRoutingApi.notifyBatchRoutesError(this.callback, (Throwable) param);
                return;
        }
    }

    public final BatchRoutesCallback callback;
    public final int kind;
}
