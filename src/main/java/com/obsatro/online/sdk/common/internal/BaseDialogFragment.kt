package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.DialogFragment

/**
 * The base of the app's dialogs: a plain dialog fragment that the dialogs extend.
 */
abstract class BaseDialogFragment : DialogFragment()
