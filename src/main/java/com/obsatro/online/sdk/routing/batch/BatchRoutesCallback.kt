package com.obsatro.online.sdk.routing.batch

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.RoutingException

/**
 * [BatchRoutesCallback] is a callback interface that a class needs to implement
 * in order to get notified of the response to the Batch Routes request.
 */
@Keep
interface BatchRoutesCallback {

    /**
     * Callback that is invoked when the batch routes are calculated.
     * @param batchRoutesPlan the plan with all the routes.
     */
    fun onSuccess(batchRoutesPlan: BatchRoutesPlan)

    /**
     * Callback that is invoked when an error occurs with the calculation process.
     * @param exception see [RoutingException] for further explanation.
     */
    fun onError(exception: RoutingException)
}
