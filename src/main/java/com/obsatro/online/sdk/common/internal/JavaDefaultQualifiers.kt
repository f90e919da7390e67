/*
 * Holds a default nullability qualifier and where it applies; the shorter constructor sets
 * definitelyNotNull to true only when the qualifier is NOT_NULL.
 */
package com.obsatro.online.sdk.common.internal

data class JavaDefaultQualifiers(
        val nullabilityQualifier: NullabilityQualifierWithMigrationStatus,
        val qualifierApplicabilityTypes: Collection<QualifierApplicabilityType>,
        val definitelyNotNull: Boolean
) {
    constructor(
            nullabilityQualifier: NullabilityQualifierWithMigrationStatus,
            qualifierApplicabilityTypes: Collection<QualifierApplicabilityType>
    ) : this(nullabilityQualifier, qualifierApplicabilityTypes, nullabilityQualifier.qualifier == NullabilityQualifier.NOT_NULL)
}
