package com.obsatro.online.sdk.common.internal

/**
 * Fetches the spending-limit movements of one EV.
 */
class FlowFactory(private val repository: WalletRepository, private val evId: String) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.getHistoryByEv(evId)
}
