/*
 * States an operation can be in: idle, loading, success with data, an Auth-carrying result, or an
 * error with a message, optional key, code, redirect and a mutable amount.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Auth

sealed class Result2<out R> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class ErrorAuth<out T>(val data: Auth) : Result2<T>()

    object Idle: Result2<Nothing>()

    data class Error(
        val errorMessage: String,
        val errorStringKey: String?,
        val code: Int?,
        val redirect: String?,
        var amount: Double?
        ) : Result2<Nothing>()

    object Loading : Result2<Nothing>()
}
