package com.obsatro.online.sdk.common.internal

import android.net.Uri

/**
 * One photo of the charger form: one taken on the device (uri, isLocal) or one the charger has
 * (url).
 */
class Item(val uri: Uri? = null, val isLocal: Boolean = false, val url: String? = null)
