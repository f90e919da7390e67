/*
 * Collects the active-places flow from MyChargersActiveSessionsLoader and re-emits each EvsResult
 * on the view model's itemsChannel as an ItemsResult. Errors become a translated message, Loading
 * becomes Empty, and Success carries the data through. An expired session starts a logout. load
 * suspends until the upstream flow completes.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ActivePlace
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MyPlacesInfraLoader(private val outerInstance: RealSessionsStatusViewModel) {

    suspend fun load() {
        // connectionRepository!! throws if the repository is null. flowOn moves only the upstream
        // work to Dispatchers.IO, while the collect block runs in the caller's context.
        MyChargersActiveSessionsLoader(outerInstance.connectionRepository!!).asFlow<List<ActivePlace>>().flowOn(Dispatchers.IO)
                .collect { state ->
                    when (state) {
                        is EvsResult.Error -> {
                            val exception = state.message
                            val context = outerInstance.context
                            val language = outerInstance.dataBse.translations()
                            // The error's message is used as a translation key. If no translation
                            // comes back as a non-empty string, the "generic_errorMessage" key is
                            // looked up instead.
                            var errorMessage = BundleUtils.getTranslation(
                                context,
                                exception,
                                language,
                            )
                            if (errorMessage.isEmpty()) {
                                errorMessage =
                                    BundleUtils.getTranslation(
                                        context,
                                        "generic_errorMessage",
                                        language,
                                    )
                            }
                            outerInstance.itemsChannel.emit(RealSessionsStatusViewModel.ItemsResult.ShowError(errorMessage))
                        }
                        EvsResult.Loading -> {
                            // Loading is reported as Empty, not as a separate loading state.
                            outerInstance.itemsChannel.emit(RealSessionsStatusViewModel.ItemsResult.Empty)
                        }
                        is EvsResult.Success -> {
                            outerInstance.itemsChannel.emit(RealSessionsStatusViewModel.ItemsResult.Success(state.data))
                        }
                        EvsResult.SessionExpired -> {
                            // With a null context an expired session does nothing. Otherwise the
                            // logout runs on GlobalScope, so it is not cancelled with this
                            // collection and is not awaited.
                            outerInstance.context?.let {
                                GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() }
                            }
                        }
                    }
                }
    }
}
