package com.obsatro.online.sdk.common.internal

import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * One API call as a flow: Loading, then the processed body, the server's error key, or
 * SessionExpired on 401.
 */
abstract class AbstractFunction {
    /** The call; some calls name it createCall, which it then makes. */
    open suspend fun fetch(): Any? = createCall()

    open suspend fun createCall(): Any? = null

    /** The check of the call's body; some calls name it requireList, which it then runs. */
    open fun processResult(result: Any?): Any? = requireList(result)

    open fun requireList(value: Any?): Any? = value

    @Suppress("UNCHECKED_CAST")
    fun <T> asFlow(): Flow<EvsResult<T>> = flow {
        emit(EvsResult.Loading)
        val result: EvsResult<T> = try {
            val response = fetch()
            if (response is Response<*>) {
                when {
                    response.isSuccessful -> EvsResult.Success(processResult(response.body()) as T)
                    response.code() == 401 -> EvsResult.SessionExpired
                    else -> errorOf(response)
                }
            } else {
                EvsResult.Success(processResult(response) as T)
            }
        } catch (e: Exception) {
            EvsResult.Error(e.toString(), "generic_errorMessage")
        }
        emit(result)
    }

    /** The call's flow, as the jobs that observe it read it. */
    fun observe(): Flow<EvsResult<Any?>> = asFlow()

    /** The same flow, under the name the support request and the phone number's job call it by. */
    fun <T> toFlow(): Flow<EvsResult<T>> = asFlow()

    private fun errorOf(response: Response<*>): EvsResult.Error {
        // The server's error body names a translation key in "code" and a text in "message".
        val body = response.errorBody()?.string().orEmpty()
        return try {
            val json = JsonParser.parseString(body).asJsonObject
            EvsResult.Error(
                json.get("message")?.asString ?: body,
                json.get("code")?.asString ?: "generic_errorMessage",
                json.get("icon")?.asString,
                body
            )
        } catch (e: Exception) {
            EvsResult.Error(body, "generic_errorMessage", null, body)
        }
    }
}
