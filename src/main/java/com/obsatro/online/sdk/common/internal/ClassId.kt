/*
 * Identifies a class by a package name plus a relative name; equality, hashing and printing all
 * use both parts.
 */
package com.obsatro.online.sdk.common.internal

/**
 * Names a class by its package and its name relative to that package.
 */
class ClassId(val packageFqName: FqName, val relativeClassName: FqName) {
    constructor(packageFqName: FqName, topLevelName: Name) : this(packageFqName, FqName(topLevelName.asString()))

    override fun equals(other: Any?): Boolean =
        this === other || other is ClassId && packageFqName == other.packageFqName && relativeClassName == other.relativeClassName

    override fun hashCode(): Int = 31 * packageFqName.hashCode() + relativeClassName.hashCode()

    override fun toString(): String {
        val pkg = packageFqName.asString()
        // Package dots become slashes, so package a.b with class C.D prints a/b/C.D, and an empty
        // package prints just C.D.
        return if (pkg.isEmpty()) relativeClassName.asString() else pkg.replace('.', '/') + "/" + relativeClassName.asString()
    }
}
