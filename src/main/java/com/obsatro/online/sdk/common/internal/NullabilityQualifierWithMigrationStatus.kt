/*
 * Pairs a nullability qualifier with a warning-only flag.
 */
package com.obsatro.online.sdk.common.internal

public data class NullabilityQualifierWithMigrationStatus(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean
)
