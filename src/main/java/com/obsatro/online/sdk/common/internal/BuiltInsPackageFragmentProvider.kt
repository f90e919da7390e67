/*
 * Supplies package fragments for built-in declarations by reading a serialized stream for each
 * package name and deserializing it. The constructor builds the inner PackageFragmentProviderImpl
 * once, using BuiltInsSerializer.protocol both for class descriptors and as the database, and
 * lookups then go through findPackageFragment.
 */
package com.obsatro.online.sdk.common.internal

public class BuiltInsPackageFragmentProvider(
    storageManager: StorageManager,
    module: ModuleDescriptor,
    serviceModule: ServiceModule,
    classDataFinder: ClassDataFinder,
    additionalClassPartsProvider: AdditionalClassPartsProvider,
    platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
    kotlinTypeChecker: TypeCheckerProvider,
    languageVersionSettings: LanguageVersionSettings
) : DeserializedPackageFragmentProvider(storageManager, module, serviceModule) {
    init {
        // This provider is passed to BuiltInsFragmentFactory and again as a direct argument, so
        // the inner implementation holds references back to it.
        this.packageFragmentProvider = PackageFragmentProviderImpl(
            storageManager,
            serviceModule,
            BuiltInsFragmentFactory(this),
            ClassDescriptorFactory(serviceModule, classDataFinder, BuiltInsSerializer.protocol),
            this,
            LocalTypeSettings.DEFAULT,
            FlexibleTypeFactory.UnsupportedFlexibleTypeFactory,
            listOf<PackageFragmentProvider>(
                JvmBuiltInClassesProvider(
                    storageManager,
                    serviceModule
                ),
                BuiltInPackagesProvider(storageManager, serviceModule)
            ),
            classDataFinder,
            additionalClassPartsProvider,
            platformDependentDeclarationFilter,
            BuiltInsSerializer.protocol.database,
            kotlinTypeChecker,
            languageVersionSettings
        )
    }

    override fun findPackageFragment(fqName: FqName): LazyPackageFragment? {
        // When module has no stream for fqName, the lookup returns null and no loading is
        // attempted.
        val inputStream = module.openStream(fqName)
            ?: return null
        return BuiltInsLoader.loadPackageFragment(
            fqName,
            storageManager,
            moduleDescriptor,
            inputStream,
            false
        )
    }
}
