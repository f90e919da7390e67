package com.obsatro.online.sdk.common.internal

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tallerio.gocharge.R

/**
 * Run once an options sheet has slid in: dims the screen behind it (the sheet's root view). The
 * code names the sheet: 11 leaving a shared group, 12 a fleet's options, 13 an EV's options,
 * 16 a charging place's options.
 */
class DelayedTask(private val fragment: Fragment, val code: Int) : Runnable {
    override fun run() {
        val context = fragment.context ?: return
        fragment.view?.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundTransparent))
    }
}
