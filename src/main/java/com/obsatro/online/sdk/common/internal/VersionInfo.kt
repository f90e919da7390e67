/*
 * Holds a version as major, minor and patch numbers plus any extra trailing numbers, with
 * comparison, compatibility and equality checks.
 */
package com.obsatro.online.sdk.common.internal

abstract class VersionInfo(
    vararg val numbers: Int
) {
    /**
     * A missing component becomes -1, so a version built from just 2 has minor and patch of -1.
     */
    val major = numbers.getOrElse(0) { -1 }
    val minor = numbers.getOrElse(1) { -1 }
    val patch = numbers.getOrElse(2) { -1 }
    val extra = if (numbers.size > 3) numbers.drop(3) else emptyList()

    /**
     * extra is ignored here. For example, 1.2.3 is at least 1.2.0 and 1.1.9, but not 1.3.0.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        if (this.minor > minor) return true
        if (this.minor < minor) return false

        return this.patch >= patch
    }

    fun isCompatibleWith(ourVersion: VersionInfo): Boolean {
        // A major of 0 needs an equal minor, so 0.4 is compatible with 0.4 only. Otherwise majors
        // must match and this minor may not exceed ours, so 1.2 is compatible with 1.5 but 1.6 is
        // not.
        return if (this.major == 0)
            ourVersion.major == 0 && minor == ourVersion.minor
        else
            major == ourVersion.major && minor <= ourVersion.minor
    }

    /**
     * Versions of different subclasses are never equal, even with the same numbers.
     */
    override fun equals(other: Any?): Boolean =
                other != null && javaClass == other.javaClass && major == (other as VersionInfo).major &&
                minor == other.minor && patch == other.patch && extra == other.extra

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extra.hashCode()
        return result
    }

    override fun toString(): String =
            numbers
                .takeWhile { it != -1 }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(separator = ".")
                ?: "unknown"
}
