package com.obsatro.online.sdk.common.internal

/**
 * Reads a numeric system property, bounded by minValue and maxValue; defaultValue when unset.
 */
internal object PropertyReader {
    fun readLong(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
        val value = System.getProperty(propertyName) ?: return defaultValue
        val parsed = value.toLongOrNull()
            ?: error("System property '$propertyName' has unrecognized value '$value'")
        require(parsed in minValue..maxValue) {
            "System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'"
        }
        return parsed
    }
}
