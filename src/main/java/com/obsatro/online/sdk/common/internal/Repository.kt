package com.obsatro.online.sdk.common.internal

/**
 * The screens' way to the app's API: the client that the fetch tasks call.
 */
class Repository(val apiClient: ApiClient)
