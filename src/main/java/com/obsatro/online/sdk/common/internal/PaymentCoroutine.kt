/*
 * Runs a card payment for WalletViewModel: PaymentCardCall's flow runs upstream on Dispatchers.IO,
 * and PaymentResultCollector handles each result.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.PaymentCardRequest
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun WalletViewModel.makePayment(request: PaymentCardRequest) {
    PaymentCardCall(repository, request)
        .asFlow()
        .flowOn(Dispatchers.IO)
        .collect(PaymentResultCollector(this))
}
