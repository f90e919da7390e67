/*
 * A package fragment for the given module and package name whose member scope is always empty.
 */
package com.obsatro.online.sdk.common.internal

class PackageFragmentImpl(
    module: ServiceModule,
    fqName: FqName
) : AbstractPackageFragment(module, fqName) {
    override val memberScope: MemberScope
        get() = MemberScope.EmptyMemberScope
}
