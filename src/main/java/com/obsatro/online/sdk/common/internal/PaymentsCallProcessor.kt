package com.obsatro.online.sdk.common.internal

import org.json.JSONObject

class PaymentsCallProcessor(
    private val processor: DropInService,
    private val payload: JSONObject
) {
    fun process() {
        // The result of j is passed unchanged to PaymentsResultTask.
        processor.j(payload).also { action ->
            // Hand the result back on the service's own coroutine scope
            CoroutineBuilders.launch(processor, null, PaymentsResultTask(processor, action, null), 3)
        }
    }
}
