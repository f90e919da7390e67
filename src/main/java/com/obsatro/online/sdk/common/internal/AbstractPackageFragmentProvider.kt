/*
 * Lazily builds one package fragment per FqName through a memoizing map from storageManager, with
 * subclasses supplying createPackageFragment. Each fragment the map creates gets
 * recordLookup(components), so components must be set before the first map lookup.
 */
package com.obsatro.online.sdk.common.internal

abstract class AbstractPackageFragmentProvider(
    val storageManager: StateFlowFactory,
    val module: sx2,
    val elementTree: ElementTree
) : d24 {

    lateinit var components: yo0

    val packageFragments: TypedFunction<FqName, PackageFragment> =
        storageManager.createStateMap { fqName ->
            createPackageFragment(fqName)?.apply {
                recordLookup(components)
            }
        }


    override fun b(fqName: FqName): Boolean {
        // Use the cached fragment when it is already computed, otherwise create one without caching
        val cached = (packageFragments as LockingStorage.MapFunction<FqName, *>).cache.get(fqName)
        // A slot still marked COMPUTING counts as absent, so this path calls createPackageFragment
        // directly, and that result is neither stored nor passed to recordLookup.
        val invoke = if (cached != null && cached != LockingStorage.SlotState.COMPUTING) {
            packageFragments.invoke(fqName)
        } else {
            createPackageFragment(fqName)
        }
        return invoke == null
    }

    override fun c(fqName: FqName, collection: MutableCollection<PackageFragment>) {
        packageFragments.invoke(fqName)?.let {
            collection.add(it)
        }
    }

    override fun a(fqName: FqName): List<PackageFragment> {
        return listOfNotNull(packageFragments.invoke(fqName))
    }

    abstract fun createPackageFragment(fqName: FqName): LazyPackageFragment?

    override fun q(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> {
        return emptyList()
    }

}
