/*
 * Builds a Charger holding only the given id and, when a plug is given, a one-element plug list.
 * It sends the charger through updateChargerPlugs and casts the response to
 * GenericSuccessResponse.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Plug
import com.tallerio.api.model.responses.GenericSuccessResponse

class SendChargerRequest(val chargerId: String, val plug: Plug?, val repository: ChargerRepository) : RepositoryFetchTask() {

    override suspend fun fetch(): Any? {
        val charger = Charger()
        charger.id = chargerId
        // With a null plug, plugs keeps whatever value Charger() sets by default.
        plug?.let { charger.plugs = arrayListOf(it) }
        return repository.apiClient.evioApiService.updateChargerPlugs(charger)
    }

    override fun transform(data: Any): GenericSuccessResponse {
        return data as GenericSuccessResponse
    }

}
