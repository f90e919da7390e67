package com.obsatro.online.sdk.common.internal

/**
 * Where a Java type qualifier annotation applies; applicabilityName is the ElementType it stands for.
 */
enum class QualifierApplicabilityType(val applicabilityName: String) {
    METHOD_RETURN_TYPE("METHOD"),
    VALUE_PARAMETER("PARAMETER"),
    FIELD("FIELD"),
    TYPE_USE("TYPE_USE"),
    TYPE_PARAMETER_BOUNDS("TYPE_USE"),
    TYPE_PARAMETER("TYPE_PARAMETER")
}
