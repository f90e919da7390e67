package com.obsatro.online.sdk.map.ui.copyrights

import androidx.annotation.Keep

/**
 * [CopyrightsView] presents copyrights information to the user.
 */
@Keep
internal interface CopyrightsView {

    /**
     * Applies color inversion
     */
    fun applyInvertedColor()

    /**
     * Applies default color
     */
    fun applyDefaultColor()
}
