package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.MobilePhoneRequest

/**
 * Sets the account's phone number (updateMobilePhone); the server answers with the session's new
 * tokens.
 */
class SendPhoneNumberRequest(
    private val repository: FirebaseRepository,
    private val phoneNumber: String,
    private val countryCode: String?
) : AbstractFunction() {
    override suspend fun fetch(): Any? =
        repository.api.service.updateMobilePhone(MobilePhoneRequest(phoneNumber, countryCode))
}
