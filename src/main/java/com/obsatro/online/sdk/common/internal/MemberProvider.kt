/*
 * Contract for looking up package fragments and name-filtered member names under a qualified name.
 */
package com.obsatro.online.sdk.common.internal

interface MemberProvider {
    fun getClasses(name: FqName): List<PackageFragment>
    fun getFilteredMembers(name: FqName, nameFilter: (MemberName) -> Boolean): Collection<FqName>
}
