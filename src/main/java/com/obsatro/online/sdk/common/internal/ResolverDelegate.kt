/*
 * Creates class descriptors by forwarding to resolver, which must be assigned before
 * createProvider is called.
 */
package com.obsatro.online.sdk.common.internal

class ResolverDelegate : ValueFactory {

    lateinit var resolver: DescriptorResolver

    override fun createProvider(descriptor: ClassElement): ClassDescriptor {
        return resolver.resolveClass(descriptor)
    }
}
