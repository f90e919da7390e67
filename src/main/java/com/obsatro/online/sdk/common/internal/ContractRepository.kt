package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.ActiveNetworksResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository over the app's API client for contracts and cards.
 */
class ContractRepository(@JvmField val a: ApiClient) {
    /**
     * A roaming network activated: the request names only the network, which the server activates
     * on the user's own contract; the answer holds that contract and the server's message.
     */
    fun activateInternationalNetwork(networkId: String): Flow<EvsResult<ActiveNetworksResponse>> =
        object : AbstractFunction() {
            override suspend fun fetch(): Any? = a.service.getActiveNetworks(ActiveNetworksRequest(null, networkId))
        }.asFlow<ActiveNetworksResponse>().flowOn(Dispatchers.IO)
}
