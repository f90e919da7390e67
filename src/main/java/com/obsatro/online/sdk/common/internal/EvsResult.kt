package com.obsatro.online.sdk.common.internal

import com.google.gson.JsonParser

/**
 * Outcome of one call to the app's API: Loading first, then one of Success, Error or
 * SessionExpired (the server refused the stored token).
 */
sealed class EvsResult<out T> {
    object Loading : EvsResult<Nothing>()

    data class Success<out T>(val data: T) : EvsResult<T>()

    /**
     * error describes what failed; message is the translation key to show; icon "dialog" asks for
     * the text in a dialog; errorBody is the server's error body as it came.
     */
    data class Error(val error: String?, val message: String, val icon: String? = null, val errorBody: String? = null) : EvsResult<Nothing>() {
        /**
         * The page where the user settles the billing profile or payment first ("redirect") and the
         * amount due, where the error body sends them.
         */
        val profileId: String? get() = field("redirect")
        val amount: Double? get() = field("amount")?.toDoubleOrNull()

        private fun field(name: String): String? = try {
            JsonParser.parseString(errorBody).asJsonObject.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        } catch (e: Exception) {
            null
        }
        /** The server's text (message) and translation key (errorCode), as the history's page names them. */
        constructor(message: String, errorCode: String) : this(message as String?, errorCode)
    }

    object SessionExpired : EvsResult<Nothing>()
}
