package com.obsatro.online.sdk.common.internal

import android.annotation.SuppressLint
import android.view.PixelCopy.OnPixelCopyFinishedListener

/**
 * Listener to be triggered when PixelCopy request has finished.
 * Used propagate the information in PixelCopy callback to the injected dependency from outside code.
 */
@SuppressLint("NewApi")
internal class PixelCopyListener(
    private val callback: (Int) -> Unit
) : OnPixelCopyFinishedListener {

    /**
     * copyResult is a PixelCopy result code, for example PixelCopy.SUCCESS, and is forwarded
     * unchanged. PixelCopy needs API 24 or later.
     */
    override fun onPixelCopyFinished(copyResult: Int) {
        callback.invoke(copyResult)
    }
}
