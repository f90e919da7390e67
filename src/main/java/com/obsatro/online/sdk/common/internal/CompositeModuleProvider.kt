/*
 * Builds a composite package fragment provider from the package provider of every module in a
 * module's dependency list, and names it after the module for debugging. The dependencies must be
 * set first, or an AssertionError is thrown.
 */
package com.obsatro.online.sdk.common.internal

class CompositeModuleProvider(private val module: LazyPackageContext) : Function0<PackageFragmentProvider> {
    override fun invoke(): PackageFragmentProvider {
        val descriptors = module.dependencies?.allDependencies
            ?: throw AssertionError("Dependencies of module " + module.id + " were not set before querying module content")
        module.ensureValid()
        descriptors.contains(module)
        // Reads each provider once; the values are not used.
        for (descriptor in descriptors) {
            descriptor.packageProvider
        }

        val providers = ArrayList<PackageFragmentProvider>(CollectionUtils.sizeOrDefault(descriptors, 10))
        for (descriptor in descriptors) {
            // A dependency without a package provider fails here with a NullPointerException.
            val provider: PackageFragmentProvider = descriptor.packageProvider!!
            providers.add(provider)
        }

        val debugName = "CompositeProvider@ModuleDescriptor for " + module.name
        return CompositePackageFragmentProvider(providers, debugName)
    }
}
