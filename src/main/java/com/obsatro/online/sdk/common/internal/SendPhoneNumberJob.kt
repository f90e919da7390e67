/*
 * Sends the phone number and country code through the model's firebaseRepository. The request flow
 * runs on the IO dispatcher, and results are collected on the caller's context by
 * SendPhoneNumberResultCollector.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal class SendPhoneNumberJob(
    private val model: LoginWebViewModel,
    private val phoneNumber: String,
    private val countryCode: String
) {
    suspend operator fun invoke() {
        SendPhoneNumberRequest(model.firebaseRepository, phoneNumber, countryCode).toFlow()
            .flowOn(Dispatchers.IO)
            .collect(SendPhoneNumberResultCollector(model))
    }

}
