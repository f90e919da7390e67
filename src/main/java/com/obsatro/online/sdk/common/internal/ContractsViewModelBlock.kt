package com.obsatro.online.sdk.common.internal

import com.tallerio.contracts.ContractDetailsFragment
import com.tallerio.contracts.ContractsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The card activation's request (ContractsClickListener, case 1): the billing profile's check. */
class ContractsViewModelBlock(private val viewModel: ContractsViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkBillingProfile()
}

/** The card activation's answer (ContractsClickListener, case 1), taken by ObserveContractsAction. */
class ContractDetailsBlock(private val fragment: ContractDetailsFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ObserveContractsAction(fragment).observe()
}
