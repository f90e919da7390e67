package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.User

/**
 * Saves the signed-in user's profile (name, e-mail, phone, country, photo, places): the server
 * answers with the user as it now stands.
 */
class UpdateUserAction(private val repository: FirebaseRepository, private val user: User) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.api.service.register(user)
}
