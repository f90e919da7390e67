package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.tallerio.components.MyTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Base of the roaming and MobiE charging summaries: a session's dates as text, and its plug's
 * picture and name.
 */
abstract class ChargerBaseFragment : Fragment() {
    fun formatDate(date: Date, pattern: String): String = date.toFormattedString(pattern)

    fun loadPlugImage(context: Context, connectorType: String, imageView: ImageView, nameView: MyTextView) =
        PlugViews.bindPlugImage(context, connectorType, imageView, nameView)
}

/**
 * The date in the device's zone and language, e.g. "HH:mm" gives "14:05".
 */
fun Date.toFormattedString(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
