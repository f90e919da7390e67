/*
 * A callback for moves between transition states, with a shared no-op implementation.
 */
package com.obsatro.online.sdk.common.internal

interface TransitionListener {

    object NoOpTransitionListener : TransitionListener {
        override fun onTransition(to: TransitionState?, from: TransitionState) {}
    }

    fun onTransition(to: TransitionState?, from: TransitionState)
}
