/*
 * Returns a value picked by kind: 0 gives x as a Fragment, 1 calls x as an owner producer, 2 gives
 * the lazy owner's view model store, and any other kind wraps x in a Container.Entry.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

// One function class shared by several producer lambdas; kind selects which body runs
class OwnerLambda(private val x: Any?, private val kind: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val fragment = x as Fragment?
            fragment
        }
        1 -> {
            val producer = x as () -> ViewModelStoreOwner?
            producer()
        }
        2 -> {
            // Reading value creates the lazy owner on the first call if it does not exist yet.
            val owner = (x as Lazy<ViewModelStoreOwner>).value
            owner.viewModelStore
        }
        else -> {
            Container.Entry(x as Container<Any?>)
        }
    }
}
