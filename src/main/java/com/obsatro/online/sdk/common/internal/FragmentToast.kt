package com.obsatro.online.sdk.common.internal

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * A toast from a fragment, long or short; nothing when the fragment has no context.
 */
fun Fragment.showToast(message: String?, longToast: Boolean = false) {
    val context = context ?: return
    Toast.makeText(context, message, if (longToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(messageId: Int, longToast: Boolean = false) = showToast(getString(messageId), longToast)
