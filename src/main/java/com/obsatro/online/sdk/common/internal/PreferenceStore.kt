package com.obsatro.online.sdk.common.internal

/**
 * The app's preferences under the name the store holder reads them by.
 */
typealias PreferenceStore = MyPreference
