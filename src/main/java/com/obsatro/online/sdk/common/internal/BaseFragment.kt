package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

/**
 * The base of the app's screens: a plain fragment that the screens extend.
 */
abstract class BaseFragment : Fragment()
