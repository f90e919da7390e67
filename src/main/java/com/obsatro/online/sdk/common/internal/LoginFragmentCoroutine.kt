package com.obsatro.online.sdk.common.internal

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * While the signed-in user loads, the web sign-in page shows its progress in place of the web view.
 */
class LoginFragmentCoroutine(private val fragment: LoginWebViewFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.progressBar?.visibility = View.VISIBLE
    }
}
