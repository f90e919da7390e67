package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.content.Intent

class IntentContract2 : IntentContract<Intent, g7>()
{
    /**
     * The input intent passes through unchanged, and the result keeps both the code and the
     * intent.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): g7 {
        return g7(resultCode, intent)
    }
}
