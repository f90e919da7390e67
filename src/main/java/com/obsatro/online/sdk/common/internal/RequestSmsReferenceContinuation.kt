/*
 * Runs the SMS reference job as a flow on the IO dispatcher and collects its results into the
 * wallet model's state. The call suspends until the flow completes.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun WalletViewModel.requestSmsReference(
    username: String?,
    phoneNumber: String,
    message: String
) {
    val result = WalletSmsReferenceJob(repository, username, phoneNumber, message).asFlow<Boolean>()
        .flowOn(Dispatchers.IO)
    result.collect(RequestSmsReferenceCollector(this))
}
