/*
 * Wraps a string as a value whose equality, hash code, order and text all come from that string.
 */
package com.obsatro.online.sdk.common.internal

/**
 * A simple name of a declaration.
 */
class Name private constructor(private val name: String) : Comparable<Name> {
    fun asString(): String = name

    override fun compareTo(other: Name): Int = name.compareTo(other.name)

    /**
     * Two Names with the same text are equal, even as distinct instances.
     */
    override fun equals(other: Any?): Boolean = this === other || other is Name && name == other.name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name

    companion object {
        /**
         * identifier does not call isValidIdentifier, so any string is accepted.
         */
        @JvmStatic
        fun identifier(name: String): Name = Name(name)

        /** Non-empty, not a special <name>, and free of '.', '/' and '\\'. */
        @JvmStatic
        fun isValidIdentifier(name: String): Boolean =
            name.isNotEmpty() && !name.startsWith('<') && name.none { it == '.' || it == '/' || it == '\\' }
    }
}
