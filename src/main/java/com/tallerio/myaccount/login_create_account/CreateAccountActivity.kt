package com.tallerio.myaccount.login_create_account

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

/**
 * Sign-in and account creation with e-mail or phone. Its screens are not in this build yet;
 * launch() opens it for a result.
 */
class CreateAccountActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun launch(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(activity, CreateAccountActivity::class.java))
        }
    }
}
