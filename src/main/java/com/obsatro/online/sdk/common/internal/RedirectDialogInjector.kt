package com.obsatro.online.sdk.common.internal

/**
 * What Hilt generates for RedirectDialogFragment: the fragment component injects its fields.
 */
interface RedirectDialogInjector {
    fun inject(fragment: RedirectDialogFragment)
}
