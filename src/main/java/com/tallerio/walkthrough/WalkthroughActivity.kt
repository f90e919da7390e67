package com.tallerio.walkthrough

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The walkthrough of the map. Its screens are not in this build yet; start() is how the splash opens it.
 */
class WalkthroughActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WalkthroughActivity::class.java))
        }
    }
}
