/*
 * Three nullability qualifiers: forced flexibility, nullable and not-null.
 */
package com.obsatro.online.sdk.common.internal

public enum class NullabilityQualifier {
    FORCE_FLEXIBILITY,
    NULLABLE,
    NOT_NULL
}
