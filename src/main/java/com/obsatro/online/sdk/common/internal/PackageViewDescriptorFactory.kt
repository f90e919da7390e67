package com.obsatro.online.sdk.common.internal

/**
 * Factory for creating instances of [PackageViewDescriptor].
 */
fun interface PackageViewDescriptorFactory {
    /**
     * Creates a [PackageViewDescriptor] instance.
     *
     * @param module The module.
     * @param fqName The FqName.
     * @param storageManager The storage manager.
     *
     * @return The created PackageViewDescriptor.
     */
    fun createPackageViewDescriptor(
        module: LazyPackageContext,
        fqName: FqName,
        storageManager: StorageManager,
    ): PackageViewDescriptor

    /**
     * Companion object for the [PackageViewDescriptorFactory].
     */
    companion object {
        /**
         * A single shared key for this factory; its name and the value 2 are fixed here, so
         * lookups must use this instance.
         */
        val factoryKey: NamedValue2<PackageViewDescriptorFactory> =
            NamedValue2("PackageViewDescriptorFactory", 2)
    }

    /**
     * Default implementation of [PackageViewDescriptorFactory] returning [DefaultPackageViewDescriptor]s.
     */
    object DefaultPackageViewDescriptorFactory : PackageViewDescriptorFactory {
        /**
         * Stateless singleton; every call builds a new DefaultPackageViewDescriptor from the three
         * arguments, with nothing cached.
         */
        override fun createPackageViewDescriptor(
            module: LazyPackageContext,
            fqName: FqName,
            storageManager: StorageManager,
        ): PackageViewDescriptor = DefaultPackageViewDescriptor(module, fqName, storageManager)
    }
}
