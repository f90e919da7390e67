/*
 * Holds the web sign-in screen's root layout, progress bar and web view, and returns that root
 * through getRoot.
 */
package com.obsatro.online.sdk.common.internal

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import android.webkit.WebView
import androidx.viewbinding.ViewBinding

/**
 * Views of the web sign-in layout (fragment_login_salvador_caetano).
 */
class LoginWebViewBinding(
    private val rootView: ConstraintLayout,
    val progressBar: LinearLayoutCompat,
    val webView: WebView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
