package com.obsatro.online.sdk.common.internal

/**
 * A fully qualified name, its segments joined by dots.
 */
class FqName(private val fqName: String) {
    fun asString(): String = fqName

    override fun equals(other: Any?): Boolean = this === other || other is FqName && fqName == other.fqName

    override fun hashCode(): Int = fqName.hashCode()

    override fun toString(): String = fqName
}
