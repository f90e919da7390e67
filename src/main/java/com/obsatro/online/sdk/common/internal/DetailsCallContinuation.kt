package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Returns at once; h runs in a coroutine on the service's scope.
 */
internal fun DropInService.onDetailsCallRequested(details: JSONObject) {
    launch {
        val result = h(details)
        // the result is delivered on the service's own scope
        this@onDetailsCallRequested.launch(block = DropInResultJob(this@onDetailsCallRequested, result))
    }
}
