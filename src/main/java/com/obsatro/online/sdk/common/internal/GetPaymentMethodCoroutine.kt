package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.contracts.ContractsViewModel
import kotlinx.coroutines.flow.FlowCollector

object GetPaymentMethodCoroutine {
	suspend fun run(contractsViewModel: ContractsViewModel) {
		contractsViewModel.apiService.fetchPaymentMethods().collect(PaymentMethodResultHandler(contractsViewModel))
	}

	class PaymentMethodResultHandler<T>(val viewModel: ContractsViewModel) : FlowCollector<T> {
		override suspend fun emit(value: T) {
			// A failure shows the localized message for its key. An empty lookup falls back to the
			// generic error text.
			when (val result: EvsResult = value as EvsResult) {
				is EvsResult.Failure -> {
					val context: Context? = viewModel.context
					val language = viewModel.database.currentLanguage()
					val string: String = BundleUtils.getString(context, result.messageKey, language)
					viewModel.profileEvents.emit(
						ContractsViewModel.LoadResult.ShowError(
							string.ifEmpty { BundleUtils.getString(context, "generic_errorMessage", language) }
						)
					)
				}
				EvsResult.Loading -> viewModel.profileEvents.emit(ContractsViewModel.LoadResult.Loading)
				is EvsResult.Success -> {
					(viewModel.getCardsState() as MutableFleetState).update(result.data)
					viewModel.profileEvents.emit(ContractsViewModel.LoadResult.Idle)
				}
				EvsResult.Logout -> {
					val context: Context? = viewModel.context
					// Logout only runs when a context is still available.
					if (context != null) {
						MessageBuilder.launchJob(LogoutListener(context, context), null, AppScope.instance, TaskDispatchers.background, 2)
					}
				}
				else -> {
				}
			}
		}
	}
}
