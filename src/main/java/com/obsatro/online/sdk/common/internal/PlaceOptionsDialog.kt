package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.DialogFragment

/**
 * The options of a charging place; the chosen one goes to the callback.
 */
class PlaceOptionsDialog : DialogFragment() {
    var callback: EvCallback? = null
}
