package com.obsatro.online.sdk.common.internal

import android.view.View

/**
 * An included loading indicator: its root, shown while a request runs, and the indicator.
 */
class ProgressBarBinding(val rootView: View, val progressBar: View) {
    /**
     * The shrinker's merged two-view bindings of other layouts, the layout by index: 12 is
     * fragment_landing_page_stop, its root and its OK button.
     */
    constructor(rootView: View, view: View, layout: Int) : this(rootView, view)

    val root: View get() = rootView
}
