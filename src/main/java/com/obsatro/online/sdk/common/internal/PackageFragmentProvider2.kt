/*
 * Declares package fragment lookups by package name or by class id, plus a check for a name inside
 * a package.
 */
package com.obsatro.online.sdk.common.internal

interface PackageFragmentProvider2 {
    fun containsPackage(fqName: FqName, name: Name): Boolean

    fun getPackageFragments(fqName: FqName): Collection<PackageFragment?>?

    fun getPackageFragment(
        classId: ClassId
    ): PackageFragment?
}
