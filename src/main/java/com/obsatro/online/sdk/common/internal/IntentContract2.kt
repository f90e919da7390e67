/*
 * Activity-result contract that launches the caller's Intent unchanged and wraps the result code
 * and any returned Intent in an ActivityResult.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class IntentContract2 : IntentContract<Intent, ActivityResult>()
{
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
