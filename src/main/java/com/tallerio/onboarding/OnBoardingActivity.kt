package com.tallerio.onboarding

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The first-run onboarding carousel. Its screens are not in this build yet; start() is how the splash opens it.
 */
class OnBoardingActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OnBoardingActivity::class.java))
        }
    }
}
