package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Auth
import com.tallerio.api.model.ErrorResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import android.util.Log
import java.io.IOException
import retrofit2.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * An abstract class for executing an API call and mapping response errors to [Result2].
 * A 401 error body is parsed as [Auth].
 *
 * @param API the type of the response object from the API.
 * @param MODEL the type of the mapped object to provide to [Result2.Success].
 */
abstract class AuthBodyErrorRepository<MODEL, API> {

    /**
     * Execute API call returning the result as [Flow].
     */
    fun asFlow(): Flow<Any> = flow {
        // Idle is always emitted first, before fetchResponse runs, so collectors see it ahead of
        // any result or error.
        emit(Result2.Idle)

        val apiResult = fetchResponse()

        if (apiResult.isSuccessful()) {
            val body = apiResult.body()
            emit(Result2.Success(mapBody(body as API)))
        } else if (apiResult.raw().code == 401) {
            // A 401 body is parsed as Auth. An IOException while reading it is rethrown, so the
            // catch below reports it as an error.
            val errorAuth = GsonBuilder().create()
            try {
                val auth: Auth =
                    errorAuth.fromJson(apiResult.errorBody()?.string(), Auth::class.java)
                emit(Result2.ErrorAuth<Nothing>(auth))
            } catch (e: IOException) {
                throw e
            }
        } else if (apiResult.raw().code in 400..499) {
            val gson = Gson()
            val type = object : TypeToken<ErrorResponse>() {}.type
            val response: ErrorResponse? = gson.fromJson(apiResult.errorBody()!!.charStream(), type)
            // For other 4xx codes, server_user_not_valid becomes EvsResult.SessionExpired. Otherwise
            // the message defaults to empty and the code to generic_errorMessage.
            if (response?.code?.equals("server_user_not_valid") == true) {
                emit(EvsResult.SessionExpired)
            } else {
                emit(
                    Result2.Error(
                        response?.message ?: "",
                        response?.code ?: "generic_errorMessage",
                        apiResult.raw().code,
                        response?.redirect,
                        response?.amount,
                    ),
                )
            }
        } else {
            // Any status outside 4xx that is not successful, such as 5xx, gets a fixed message
            // with no HTTP code.
            emit(Result2.Error("Something went wrong", "generic_errorMessage", null, null, null))
        }
    }.catch { e ->
        Log.e("NetworkBoundRepository", "asFlow: ${e.message ?: e.toString()}", e)
        // Connection failures are recognised by message text, ignoring case. A null message
        // becomes "null", which matches neither phrase.
        if (e.message.toString()
                .contains("failed to connect", true) || e.message.toString().contains("Unable to resolve host", true)
        ) {
            emit(
                Result2.Error(
                    "",
                    "general_noInternetConnection",
                    null,
                    null,
                    null
                ),
            )
        } else {
            // Other exceptions report their message, or the exception's string when there is none,
            // with no error code.
            emit(Result2.Error(e.message ?: e.toString(), null, null, null, null))
        }
    }

    /**
     * Map the response object from the API to some object to be provide to [Result2.Success].
     */
    abstract fun mapBody(body: API): MODEL

    /**
     * Invoke the API call returning the response.
     */
    abstract suspend fun fetchResponse(): Response<API>
}
