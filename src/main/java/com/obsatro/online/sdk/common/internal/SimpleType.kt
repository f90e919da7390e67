/*
 * Base type whose expansion is always itself; subclasses supply variants with changed nullability,
 * attributes or annotations.
 */
package com.obsatro.online.sdk.common.internal

abstract class SimpleType : AbstractTypeImpl() {
    final override fun getExpandedType(): SimpleType {
        return this
    }

    abstract fun makeNullableAsSpecified(newNullability: Boolean): SimpleType
    abstract fun replaceAttributes(newAttributes: TypeAttributeSet): SimpleType
    abstract fun replaceAnnotations(newAnnotations: TypeSystemContext): SimpleType
}
