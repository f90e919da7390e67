/*
 * Seals onPair so subclasses implement handlePair, which receives both descriptors in the same
 * order.
 */
package com.obsatro.online.sdk.common.internal

abstract class PairHandler : Chronology() {
    final override fun onPair(first: MemberDescriptor, second: MemberDescriptor) {
        handlePair(first, second)
    }

    abstract fun handlePair(first: MemberDescriptor, second: MemberDescriptor)
}
