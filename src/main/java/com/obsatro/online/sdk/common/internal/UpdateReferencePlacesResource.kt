package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.User

/**
 * Saves the user's reference places (saveReferencePlaces); the result is the places as the server
 * keeps them.
 */
class UpdateReferencePlacesResource(private val repository: FirebaseRepository, private val user: User) :
    AbstractFunction() {
    override suspend fun fetch(): Any? = repository.api.service.saveReferencePlaces(user)

    override fun processResult(result: Any?): Any? = (result as User?)?.getReferencePlaces()
}
