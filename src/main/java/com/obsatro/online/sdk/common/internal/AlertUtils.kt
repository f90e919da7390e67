/*
 * Shows an AlertDialog whose positive button carries the caller's label and whose negative button
 * carries the platform cancel string. Each button calls its own listener method.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A question with a confirming and a cancelling button.
 */
object AlertUtils {
    interface IAlertListener {
        fun onPositiveTapped()
        fun onNegativeTapped()
    }

    @JvmStatic
    fun showOptionAlert(activity: Activity, cancelable: Boolean, title: String?, message: String?, positive: String?, listener: IAlertListener) {
        // If cancelable is true, a back press or an outside tap closes the dialog without calling
        // either listener method.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positive) { _, _ -> listener.onPositiveTapped() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onNegativeTapped() }
            .show()
    }
}
