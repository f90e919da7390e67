/*
 * Pairs an optional database handler with the preference store in one value.
 */
package com.obsatro.online.sdk.common.internal

class StoreHolder(val database: MultiModeHandler?, val myPreference: PreferenceStore)
