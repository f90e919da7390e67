/*
 * Sends a device's token and refresh token to the backend and reports the outcome as a flow of
 * EvsResult values. sendFirebaseData wraps its arguments in a FirebaseDataCall, whose fetch makes
 * one of two service calls and whose processResult casts the reply. asFlow turns that call into
 * the result flow, and flowOn moves its upstream work onto the IO dispatcher.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.FirebaseData
import com.tallerio.api.model.responses.GenericSuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class FirebaseRepository(val api: ApiClient) {

    /**
     * Registers the Firebase data through the primary or the public endpoint.
     *
     * @return Evs result
     */
    fun sendFirebaseData(
        isPrimary: Boolean,
        token: String?,
        refreshToken: String?,
    ): Flow<EvsResult<GenericSuccessResponse>> =
        FirebaseDataCall(isPrimary, this, token, refreshToken).asFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO)

    class FirebaseDataCall(
        private val isPrimary: Boolean,
        private val repository: FirebaseRepository,
        private val token: String?,
        private val refreshToken: String?,
    ) : AbstractFunction() {

        override fun processResult(data: Any?): GenericSuccessResponse {
            // The cast assumes fetch returned a GenericSuccessResponse; any other non-null value
            // throws ClassCastException.
            return data as GenericSuccessResponse
        }

        override suspend fun fetch(): Any? {
            // When isPrimary is true the data goes to createUserDevice, otherwise to createDevice;
            // both get the same FirebaseData built from the two nullable strings.
            return if (isPrimary) {
                repository.api.service.createUserDevice(
                    FirebaseData(
                        token,
                        refreshToken
                    )
                )
            } else {
                repository.api.service.createDevice(
                    FirebaseData(
                        token,
                        refreshToken
                    )
                )
            }
        }

    }
}
