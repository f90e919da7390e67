/*
 * Fragment violation reporting an attempt to set a fragment's user visible hint, naming both the
 * value and the fragment.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

class UserVisibleHintViolation(fragment: Fragment, visible: Boolean) :
    FragmentViolation(fragment, "Attempting to set user visible hint to $visible for fragment $fragment")
