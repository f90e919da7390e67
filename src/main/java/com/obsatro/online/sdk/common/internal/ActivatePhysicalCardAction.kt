/*
 * Wraps card activation as an AbstractFunction: fetch sends the card id, number, PIN and token in
 * one request through the repository's service, and processResult turns the reply into a Contract.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Contract
import com.tallerio.api.model.request.EvioPhysicalCardActivateRequest

class ActivatePhysicalCardAction(
   val service: ContractRepository,
   cardId: String,
   cardNumber: String,
   pin: String,
   token: String
) : AbstractFunction() {
   val cardId: String
   val cardNumber: String
   val pin: String
   val token: String
   val isTest = false

   override fun processResult(response: Any?): Any {
      // A null response passes this cast but fails on the non-null assertion below; a reply of any
      // other type throws on the cast.
      val contract = response as Contract?
      return contract!!
   }

   override suspend fun fetch(): Any? {
      // isTest is fixed at false, so this always calls validatePhysicalCard.
      return if (isTest) service.a.service.activateCard(EvioPhysicalCardActivateRequest(cardId, cardNumber, pin, token)) else service.a.service.validatePhysicalCard(EvioPhysicalCardActivateRequest(cardId, cardNumber, pin, token))
   }

   init {
      this.cardId = cardId
      this.cardNumber = cardNumber
      this.pin = pin
      this.token = token
   }
}
