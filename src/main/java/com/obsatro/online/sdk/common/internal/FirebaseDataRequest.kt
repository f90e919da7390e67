package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.User
import com.tallerio.api.model.responses.GenericSuccessResponse
import kotlinx.coroutines.flow.Flow

/**
 * Asks for a new account's activation code again (activateAccount): the account by its id, with
 * its phone number and country code.
 */
class FirebaseDataRequest(
    private val accountId: String,
    private val phoneNumber: String,
    private val countryCode: String,
    private val repository: FirebaseRepository
) : AbstractFunction() {
    override suspend fun fetch(): Any? =
        repository.api.service.activateAccount(User(phoneNumber, countryCode, null).copy(id = accountId))

    fun build(): Flow<EvsResult<GenericSuccessResponse>> = asFlow()
}
