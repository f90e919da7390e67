package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Auth
import com.tallerio.api.model.User
import kotlinx.coroutines.flow.Flow

/**
 * The e-mail (or phone) and password login through the repository's API client: Loading, then
 * the tokens or the server's error.
 */
class FirebaseUserFlow(private val repository: FirebaseRepository, private val user: User) : AbstractFunction() {

    override suspend fun fetch(): Any? = repository.api.service.loginWhiteLabel(user)

    fun flow(): Flow<EvsResult<Auth>> = asFlow()
}
