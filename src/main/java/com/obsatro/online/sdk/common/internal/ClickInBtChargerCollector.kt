package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * The full page's notify-me answer, under the name ChargerPointDetailsFragment collects
 * mapViewModel.notifyMeSuccess with it: the answer's message as a toast.
 */
class ClickInBtChargerLambda(private val fragment: ChargerPointDetailsFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Analytics.showToast(fragment.requireActivity(), value)
    }
}
