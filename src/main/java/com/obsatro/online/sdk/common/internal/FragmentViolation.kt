package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

/**
 * A misuse of [fragment] that strict mode reports, with [message] telling what was done.
 */
abstract class FragmentViolation(val fragment: Fragment, message: String?) : RuntimeException(message)
