/*
 * Abstract base that passes a fragment and optional key to FragmentKeyedComponent.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

abstract class FragmentStateFactory(fragment: Fragment, key: String?) : FragmentKeyedComponent(fragment, key)
