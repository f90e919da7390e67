package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.CardAdyenRequest

/**
 * The removal of one stored card; the server answers with the cards that remain.
 */
class DeleteCardFlow(private val repository: BillingProfileRepository, private val cardId: String) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.apiClient.service.removeCard(CardAdyenRequest(cardId))
}
