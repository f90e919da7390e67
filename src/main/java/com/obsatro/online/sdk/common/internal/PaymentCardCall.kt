package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.PaymentCardRequest
import com.tallerio.api.model.responses.PaymentCardResponse

class PaymentCardCall(
    private val repository: j06,
    private val request: PaymentCardRequest
) : AbstractFunction() {

    /**
     * A null response throws here instead of reaching callers.
     */
    override fun processResult(result: Any?): Any? = result as PaymentCardResponse

    override suspend fun fetch(): Any? =
        repository.a.service.addBalanceCard(request)
}
