package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * Dialog button of the splash. Action 2 (update the app) opens the app's store page and closes
 * the splash.
 */
class SplashDialogClickListener(private val activity: Activity, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (action == 2) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            )
            activity.finish()
        }
    }
}
