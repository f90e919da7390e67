/*
 * Launches a coroutine in the view model's scope that collects the transactions for a language
 * into a TranslationsCollector holding the hash key.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.viewModelScope
import com.tallerio.landingpage.SplashScreenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

private fun SplashScreenViewModel.getTransactions(
    language: String,
    hashKey: String
) = viewModelScope.launch {
    landingRepository.getTransactions(language)
        .flowOn(Dispatchers.IO)
        .collect(TranslationsCollector(this@getTransactions, hashKey))
}
