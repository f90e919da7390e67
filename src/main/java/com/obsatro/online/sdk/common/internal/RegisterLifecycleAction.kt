/*
 * Passes impl to its lifecycle's a unless the lifecycle is DESTROYED, the only state ordered below
 * INITIALIZED; in that case the scope's g0 context is cancelled instead.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl

class RegisterLifecycleAction(private val impl: LifecycleCoroutineScopeImpl) {

    fun register(scope: hq0) {
        if (impl.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            impl.lifecycle.a(impl)
        } else {
            Exceptions.cancel(scope.g0(), null)
        }
    }
}
