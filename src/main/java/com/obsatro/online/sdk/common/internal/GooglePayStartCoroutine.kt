/*
 * Logs, then sends StartGooglePay through eventChannel; the send can suspend until the channel
 * accepts it.
 */
package com.obsatro.online.sdk.common.internal

    suspend fun GooglePayViewModel.startGooglePay() {
        FragmentUtils.log(GooglePayViewModel.Companion.TAG, "Sending start GooglePay event")
        eventChannel.send(GooglePayEvent.StartGooglePay)
    }
