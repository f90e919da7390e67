/*
 * Predicate that passes only DECLARATION-kind descriptors whose original the owner's classifier
 * resolver reports as a subclass; any other kind yields false.
 */
package com.obsatro.online.sdk.common.internal

class DeclarationFilter(private val owner: DescriptorOwner) : Function1<DeclarationDescriptor, Boolean> {
    override fun invoke(declaration: DeclarationDescriptor): Boolean {
        return when (declaration.kind) {
            DeclarationDescriptor.Kind.DECLARATION -> owner.classifierResolver.isSubclass(declaration.original as ClassDescriptor)
            else -> false
        }
    }
}
