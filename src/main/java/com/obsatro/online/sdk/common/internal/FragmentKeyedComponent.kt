package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

/**
 * A part tied to one [fragment], told apart from the fragment's other parts by [key].
 */
abstract class FragmentKeyedComponent(val fragment: Fragment, val key: String?)
