package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.FirebaseData
import com.tallerio.api.model.responses.GenericSuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class FirebaseRepository(val api: MultiModeHandler) {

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
        FirebaseDataCall(isPrimary, this, token, refreshToken).asFlow().flowOn(Dispatchers.IO)

    class FirebaseDataCall(
        private val isPrimary: Boolean,
        private val repository: FirebaseRepository,
        private val token: String?,
        private val refreshToken: String?,
    ) : SuspendCall<EvsResult<GenericSuccessResponse>>() {

        // Throws ClassCastException if the response is not a GenericSuccessResponse.
        override fun parseResponse(data: BaseResponse): GenericSuccessResponse {
            return data as GenericSuccessResponse
        }

        // isPrimary picks the primary or the public endpoint; both send the same token pair.
        override suspend fun execute(): BaseResponse {
            return if (isPrimary) {
                (repository.api.service as EvioApiService).registerFirebaseToken(
                    FirebaseData(
                        token,
                        refreshToken
                    )
                )
            } else {
                (repository.api.service as EvioApiService).registerPublicFirebaseToken(
                    FirebaseData(
                        token,
                        refreshToken
                    )
                )
            }
        }

    }
}
