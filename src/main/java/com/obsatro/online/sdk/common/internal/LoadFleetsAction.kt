/*
 * Wraps the fleets request in an AbstractFunction and moves its upstream work to the IO
 * dispatcher. Each emitted result becomes a view-model update: loading and errors become states on
 * myFleetsChannel, success also stores the list, and an expired session starts a logout instead.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Reloads the user's fleets into the view model and reports Loading, ShowError or Success through
 * its myFleetsState.
 */
class LoadFleetsAction(private val viewModel: EvsViewModel) {
    suspend fun run() {
        object : AbstractFunction() {
            /**
             * The repository is asserted non-null, so run throws if it is called before the
             * repository is set.
             */
            override suspend fun fetch(): Any? = viewModel.repository!!.a.service.getFleets()
        }.asFlow<List<Fleet>>().flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                is EvsResult.Error -> {
                    val translations = viewModel.dataBse.translations()
                    // When the translation of the error key comes back empty, the generic error
                    // text is shown instead.
                    val message = BundleUtils.getTranslation(viewModel.context, result.message, translations).ifEmpty {
                        BundleUtils.getTranslation(viewModel.context, "generic_errorMessage", translations)
                    }
                    viewModel.myFleetsChannel.send(EvsViewModel.MyFleetsState.ShowError(message))
                }
                EvsResult.Loading -> viewModel.myFleetsChannel.send(EvsViewModel.MyFleetsState.Loading)
                is EvsResult.Success -> {
                    // The list is stored before Success is sent, so a receiver of Success that
                    // reads getMyFleets sees the new value.
                    viewModel.getMyFleets().value = result.data
                    viewModel.myFleetsChannel.send(EvsViewModel.MyFleetsState.Success(result.data))
                }
                EvsResult.SessionExpired -> {
                    val context = viewModel.context
                    // GlobalScope keeps the logout running after this collection ends, and no
                    // state is sent to the channel for this case.
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
        }
    }
}
