package com.obsatro.online.sdk.common.internal

import android.view.View

/**
 * An included loading indicator: its root, shown while a request runs, and the indicator.
 */
class ProgressBarBinding(val rootView: View, val progressBar: View)
