package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet

class FleetLoader(
    val source: BrandDataSource,
    val requestModel: Fleet,
) : SuspendLambda2() {
    /**
     * A null response from submitFleet throws NullPointerException here.
     */
    override fun convertResponse(o: Any?) = (o as Fleet?)!!

    override fun fetch(continuation: Continuation<*>) = (source.apiHolder.value as RemoteApi).submitFleet(
        requestModel,
        continuation
    )
}
