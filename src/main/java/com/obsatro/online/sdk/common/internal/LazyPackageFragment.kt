/*
 * Base for package fragments that keep a StateFlowFactory and must provide a DeclarationProvider
 * and lookup recording.
 */
package com.obsatro.online.sdk.common.internal

abstract class LazyPackageFragment(
    fqName: FqName,
    val storageManager: StateFlowFactory,
    module: ElementTree
) : PackageFragmentBase(module, fqName) {

    abstract fun getMemberScope(): DeclarationProvider

    abstract fun recordLookup(name: LookupName)
}
