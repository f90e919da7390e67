package com.obsatro.online.sdk.common.internal

/**
 * The app's API client under the name the support request and the store holder read it by.
 */
typealias MultiModeHandler = ApiClient
