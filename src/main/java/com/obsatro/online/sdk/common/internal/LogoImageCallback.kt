/*
 * Applies the result of one logo download to the ImageView registered under its key. It shows the
 * logo on success or the fallback resource on failure. Both paths then remove the key from the
 * loader's pending set and view references, even when the view is gone, so the same key can be
 * requested again.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import java.lang.ref.WeakReference

internal class LogoImageCallback(
    private val loader: LogoLoader,
    private val key: String,
    private val fallbackResId: Int
) : LogoDownloader.Callback {

    override fun onLogoReceived(drawable: BitmapDrawable) {
        // The view is held weakly, so it may already have been collected by the time the download
        // ends.
        val view = (loader.viewRefs[key] as WeakReference<ImageView>?)?.get()
        if (view == null) {
            w(LogoLoader.TAG, "ImageView is null for received Logo - $key")
        } else {
            view.setImageDrawable(drawable)
        }
        loader.pending.remove(key)
        loader.viewRefs.remove(key)
    }

    override fun onLogoFailed() {
        val view = (loader.viewRefs[key] as WeakReference<ImageView>?)?.get()
        if (view == null) {
            w(LogoLoader.TAG, "ImageView is null for failed Logo - $key")
        } else {
            view.setImageResource(fallbackResId)
        }
        loader.pending.remove(key)
        loader.viewRefs.remove(key)
    }
}
