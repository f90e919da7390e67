/*
 * Sends an MB WAY wallet request built from currency, amount and reference ID, and casts the
 * call's result to WalletMbWayResponse.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Amount
import com.tallerio.api.model.request.WalletMbWayRequest
import com.tallerio.api.model.responses.WalletMbWayResponse

internal class MbWayWalletCall(val api: WalletRepository, val currency: String, val amount: Int?, val referenceId: String): AbstractFunction() {
    override fun processResult(result: Any?): Any? {
        // The cast throws for a result of any other type.
        return result as WalletMbWayResponse
    }

    override suspend fun fetch(): retrofit2.Response<*> {
        return api.a.service.sendMbWayRequest(
            WalletMbWayRequest(
                Amount(
                    currency, amount?.toDouble()
                ), referenceId
            )
        )
    }
}
