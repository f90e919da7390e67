package com.obsatro.online.sdk.common.internal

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
        /** The server's text (message) and translation key (errorCode), as the history's page names them. */
        constructor(message: String, errorCode: String) : this(message as String?, errorCode)
    }

    object SessionExpired : EvsResult<Nothing>()
}
