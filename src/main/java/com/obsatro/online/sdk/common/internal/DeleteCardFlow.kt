package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.CardAdyenRequest

/**
 * The removal of one stored card; the server answers with the cards that remain.
 */
class DeleteCardFlow(private val repository: j06, private val cardId: String) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.removeCard(CardAdyenRequest(cardId))
}
