/*
 * Describes a descriptor exposing package fragments, a MemberScope filter, an FqName, an
 * ElementTree module and an emptiness check.
 */
package com.obsatro.online.sdk.common.internal

interface ChargerCollection : DeclarationDescriptor {
    fun getChargers(): List<PackageFragment>
    val filter: MemberScope
    fun isEmpty(): Boolean
    val fqName: FqName
    val module: ElementTree
}
