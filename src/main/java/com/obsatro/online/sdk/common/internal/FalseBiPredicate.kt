package com.obsatro.online.sdk.common.internal

/**
 * A BiPredicate that always returns false.
 */
object FalseBiPredicate : Function2<Item<*>, Item<*>, Boolean> {
    /**
     * Ignores both items, so every pair yields false.
     */
    override fun invoke(first: Item<*>, second: Item<*>): Boolean = false
}
