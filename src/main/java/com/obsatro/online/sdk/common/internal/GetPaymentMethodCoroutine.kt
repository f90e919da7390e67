/*
 * Collects the stored-card request flow and turns each result into view model state and profile
 * events. Loading and success send Loading and Idle events, success also stores the cards, and an
 * expired session starts a logout.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.contracts.ContractsViewModel
import kotlinx.coroutines.flow.FlowCollector
import com.tallerio.api.model.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object GetPaymentMethodCoroutine {
	suspend fun run(contractsViewModel: ContractsViewModel) {
		// apiService must already be set, because the !! throws otherwise.
		StoredCardsRequest(contractsViewModel.apiService!!).asFlow<MutableList<Card?>>().collect(PaymentMethodResultHandler(contractsViewModel))
	}

	class PaymentMethodResultHandler(val viewModel: ContractsViewModel) : FlowCollector<EvsResult<MutableList<Card?>>> {
		override suspend fun emit(value: EvsResult<MutableList<Card?>>) {
			when (val result = value) {
				is EvsResult.Error -> {
					val context: Context? = viewModel.context
					val language = viewModel.dataBse.translations()
					val string: String = BundleUtils.getTranslation(context, result.message, language)
					viewModel.profileEvents.send(
						ContractsViewModel.LoadResult.ShowError(
							string.ifEmpty { BundleUtils.getTranslation(context, "generic_errorMessage", language) }
						)
					)
				}
				EvsResult.Loading -> viewModel.profileEvents.send(ContractsViewModel.LoadResult.Loading)
				is EvsResult.Success -> {
					viewModel.cardsState.value = result.data
					viewModel.profileEvents.send(ContractsViewModel.LoadResult.Idle)
				}
				EvsResult.SessionExpired -> {
					val context: Context? = viewModel.context
					if (context != null) {
						// The logout runs in GlobalScope on the IO dispatcher, so it is not tied
						// to the collecting coroutine, and it is skipped when there is no context.
						GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
					}
				}
				else -> {
				}
			}
		}
	}
}
