/*
 * Handles each translations result from the splash flow. On success it stores the translations,
 * saves the hash key in preferences and then routes startup. On error it logs out on the IO
 * dispatcher, and it ignores loading and empty results.
 */
package com.obsatro.online.sdk.common.internal

import androidx.core.content.edit
import com.tallerio.api.model.Translation
import com.tallerio.landingpage.SplashScreenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TranslationsCollector(
    private val viewModel: SplashScreenViewModel,
    private val hashKey: String
): FlowCollector<EvsResult<Translation>> {

    override suspend fun emit(value: EvsResult<Translation>) {
        when (value) {
            is EvsResult.Loading, EvsResult.Empty -> {}
            is EvsResult.Success -> {
                // A null translations list skips only the insert, and the hash key is still saved
                // and startup still routed.
                value.data.translations?.let {
                    viewModel.database
                        .translationDao()
                        .insertAll(it)
                }
                viewModel.preferences.prefs.edit {
                    putString(
                        "evio_api_translationsHashKey",
                        hashKey
                    )
                }
                viewModel.routeStartup()
            }
            EvsResult.Error -> {
                viewModel.context?.let {
                    // GlobalScope is not tied to the collector's coroutine, so the logout keeps
                    // running after collection ends, and it is skipped when context is null.
                    GlobalScope.launch(Dispatchers.IO) {
                        logout(it, it)
                    }
                }
            }
        }
    }
}
