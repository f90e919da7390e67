package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * The base of the app's screens: a plain fragment that the screens extend.
 */
abstract class BaseFragment : Fragment() {
    /**
     * Shows a message at the bottom of the screen.
     */
    fun showSnack(message: String) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }
}
