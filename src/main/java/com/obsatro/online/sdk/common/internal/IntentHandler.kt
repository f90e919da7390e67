/*
 * Contract for a component that receives and processes an Intent.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent

/**
 * Handler for intents.
 */
interface IntentHandler {

    fun handleIntent(intent: Intent)
}
