/*
 * Loads payment methods for the query from the view model's database and passes each result to an
 * ExpiredCardsCollector, which updates the view model.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ExpiredCardsCoroutine(private val viewModel: PaymentMethodViewModel, private val query: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val database = viewModel.database
        // flowOn moves only the loading upstream onto IO, while collection stays on the caller's
        // dispatcher.
        val flow = PaymentMethodsLoader(database, query).load().flowOn(Dispatchers.IO)
        flow.collect(ExpiredCardsCollector(viewModel))
    }
}
