/*
 * Exposes owner.packageFactory.create as a Function1, passing the owner and its storage with each
 * FqName.
 */
package com.obsatro.online.sdk.common.internal

internal class FqNameLookupFunction(
    private val owner: LazyPackageContext
) : Function1<FqName, Any?> {
    override fun invoke(fqName: FqName): Any? {
        return this.owner.packageFactory.create(owner, fqName, owner.storage)
    }
}
