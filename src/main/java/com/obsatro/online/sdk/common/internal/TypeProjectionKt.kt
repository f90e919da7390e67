/*
 * createProjection picks a plain projection of the parameter's projected type when the attribute
 * value is 1 and a star projection for any other value; createAttributes builds such attributes.
 */
package com.obsatro.online.sdk.common.internal

@JvmField
val JAVA_LANG_CLASS_NAME: FqName = FqName("java.lang.Class")

fun createProjection(
    typeParameter: TypeParameterDescriptor,
    attr: TypeAttributes
): TypeProjection = when {
    attr.value == 1 -> TypeProjectionImpl(TypeUtils.projectedType(typeParameter))
    else -> TypeParameterStarProjection(typeParameter)
}

fun createAttributes(
    value: Int,
    enableIntersectionTypes: Boolean = false,
    typeParameterDescriptor: TypeParameterDescriptor? = null
): TypeAttributes {
    StringUtils3.checkParameter(value, "<this>")

    return TypeAttributes(
        intersectionTypes = typeParameterDescriptor?.let { setOf(it) },
        value = value,
        defaultPrevented = enableIntersectionTypes
    )
}
