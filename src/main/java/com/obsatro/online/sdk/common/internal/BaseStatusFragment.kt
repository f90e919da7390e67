package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

/**
 * Base of the session-status pages of RealSessionsStatusActivity: each shows one session of its
 * list at a time, chosen by its pager.
 */
abstract class BaseStatusFragment : Fragment() {
    /**
     * Shows the session at this position of the page's list.
     */
    abstract fun bindSession(position: Int)
}
