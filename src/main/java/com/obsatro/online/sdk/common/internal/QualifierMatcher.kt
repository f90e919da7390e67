/*
 * Reports whether an enum entry's name string equals the applicability name of the given type.
 */
package com.obsatro.online.sdk.common.internal

object QualifierMatcher : (EnumEntryValue, QualifierApplicabilityType) -> Boolean {
    override fun invoke(entry: EnumEntryValue, type: QualifierApplicabilityType): Boolean =
        entry.enumEntryName.asString() == type.applicabilityName
}
