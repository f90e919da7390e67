/*
 * Stands for a package known only by its FqName. Member collection, clearState and refresh do
 * nothing, and annotation lookups always give null or an empty list. Equality and hash use fqName
 * alone, so two instances for the same name are interchangeable as map keys or set entries.
 */
package com.obsatro.online.sdk.common.internal

// Package element without annotations or members
internal class EmptyPackageFragment(
    override val fqName: FqName
) : ReflectElement(), PackageFragment {
    /**
     * nameFilter is never invoked, so no member is ever reported.
     */
    override fun collectMembers(nameFilter: SingleArgFunction) { }

    override fun findAnnotation(fqName: FqName): AnnotationArgument? = null

    override fun getAnnotations(): Collection<AnnotationArgument> = emptyList()

    override fun clearState() {}

    override fun refresh() {}

    override fun equals(other: Any?): Boolean =
        other is EmptyPackageFragment && fqName == other.fqName

    override fun hashCode(): Int =
        fqName.hashCode()

    override fun toString(): String =
        EmptyPackageFragment::class.java.name + ": " + fqName
}
