package com.obsatro.online.sdk.map.camera

import androidx.annotation.Keep

/**
 * Callback which is going to be called when centering ends or gets cancelled.
 */
@Keep
interface OnMapCenteredCallback {

    /**
     * Invoked when centering gets finished. It is called from:
     * - onCameraDidChange() method
     */
    fun onFinish()

    /**
     * Invoked when centering gets canceled. For example when another centering starts before the first one was completed.
     */
    fun onCancel()
}
