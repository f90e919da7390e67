package com.tallerio.walkthrough

import android.content.Context
import android.content.Intent
import com.obsatro.online.sdk.common.internal.HiltActivityBase2

/**
 * The walkthrough of the map. Its screens are not in this build yet; start() is how the splash opens it.
 */
class WalkthroughActivity : HiltActivityBase2() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WalkthroughActivity::class.java))
        }
    }
}
