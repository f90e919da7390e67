/*
 * Supplies package fragments on demand for a module. Each lookup asks the PackageFinder for a
 * package source by FqName. With no source there is no fragment; otherwise one LazyPackageFragment
 * per name is built with the shared ResolverContext and cached. collectPackageFragments,
 * getPackageFragments and getSubPackageNames all go through createPackageFragment.
 */
package com.obsatro.online.sdk.common.internal

class LazyPackageFragmentProvider(components: ResolverComponents) : PackageFragmentProvider {

    val context = ResolverContext(components, TypeParameterScope.Empty.INSTANCE, QualifierDefaults())

    val packageCache: KeyedCache<FqName, LazyPackageFragment> = context.storage().createCache()

    /**
     * Checks the finder alone, without creating or caching a fragment.
     */
    override fun hasNoPackage(fqName: FqName): Boolean {
        val packageSource = ((context.components as ResolverComponents).finder as PackageFinder).findPackage(fqName)
        return packageSource == null
    }

    override fun collectPackageFragments(fqName: FqName, packageFragments: MutableCollection<PackageFragment>) {
        val packageFragment = createPackageFragment(fqName)
        if (packageFragment != null) {
            packageFragments.add(packageFragment)
        }
    }

    fun createPackageFragment(fqName: FqName): LazyPackageFragment? {
        // The finder is consulted before the cache on every call, so a name whose source is no
        // longer found returns null even if a fragment for it was cached earlier.
        val packageSource = ((context.components as ResolverComponents).finder as PackageFinder).findPackage(fqName)
            ?: return null

        return (packageCache as LockBasedStorage.NotNullCache<FqName, LazyPackageFragment>).computeIfAbsent(fqName) {
            LazyPackageFragment(context, packageSource)
        }
    }

    override fun getSubPackageNames(fqName: FqName, nameFilter: NameFilter): Collection<FqName> {
        val packageFragment = createPackageFragment(fqName)
        return packageFragment?.subPackageNames?.invoke() ?: emptyList()
    }

    override fun toString() =
        "LazyJavaPackageFragmentProvider of module ${(context.components as ResolverComponents).module as ModuleDescription}"

    override fun getPackageFragments(fqName: FqName): List<LazyPackageFragment> {
        return listOfNotNull(createPackageFragment(fqName))
    }
}
