/*
 * Prepares a type by expanding it and approximating its captured and nullable intersection parts.
 * prepareType accepts only AbstractTypeImpl and approximates either the described type or both
 * bounds of a flexible type. It then recursively prepares whatever UserResolver.unwrapOrNull
 * returns and combines the results with UserResolver.makeNullable. approximateType does the
 * per-type work and stores the intersection built for a captured constructor on that constructor.
 */
package com.obsatro.online.sdk.common.internal

import java.util.ArrayList
import java.util.LinkedHashSet

abstract class TypePreparer : AbstractSupplier() {

    override fun prepareType(type: TypeConstructorMarker): SimpleType {
        // Any other marker fails the precondition with IllegalArgumentException.
        if (type !is AbstractTypeImpl) {
            throw IllegalArgumentException("Failed requirement.")
        }
        val unwrapped = type.getExpandedType()
        val prepared: SimpleType = when (unwrapped) {
            is DescribedType -> approximateType(unwrapped)
            is FlexibleTypeMarker -> {
                val lower = approximateType(unwrapped.lowerBound)
                val upper = approximateType(unwrapped.upperBound)
                // If neither bound changed, the original flexible instance is kept instead of a
                // new one being created.
                if (lower === unwrapped.lowerBound && upper === unwrapped.upperBound) {
                    unwrapped
                } else {
                    FlexibleTypes.create(lower, upper)
                }
            }
            else -> throw UnexpectedEnumValueException()
        }
        // Recursion continues while unwrapOrNull returns a type; a null result passes null as the
        // second argument.
        val mark = UserResolver.unwrapOrNull(unwrapped)
        return UserResolver.makeNullable(
            prepared,
            mark?.let { prepareType(it) } as AbstractTypeImpl?
        )
    }

    object DefaultTypePreparer : TypePreparer()

    fun approximateType(type: DescribedType): DescribedType {
        val typeConstructor = type.getConstructor()
        if (typeConstructor is CapturedTypeConstructor) {
            val projection = typeConstructor.projection
            var simpleType: SimpleType? = null
            val kind = projection?.projectionKind
            // Only an IN-variance projection supplies a lower type; for any other kind simpleType
            // stays null.
            if (kind == ProjectionKind.IN_VARIANCE) {
                simpleType = projection.type.getExpandedType()
            }
            // The holder is built once and stored on the constructor, so later calls reuse it.
            if (typeConstructor.supertypeHolder == null) {
                val capturedProjection: TypeProjection = typeConstructor.projection
                val collection: Collection<AbstractTypeImpl> = typeConstructor.supertypes
                val arrayList = ArrayList<AbstractTypeImpl>()
                for (element in collection) {
                    arrayList.add(element.getExpandedType())
                }
                typeConstructor.supertypeHolder =
                    IntersectionHolder(capturedProjection, IntersectionTypeProvider(arrayList), null, null)
            }
            return CapturedApproximation(
                ApproximationMode.FOR_SUBTYPING,
                typeConstructor.supertypeHolder!!,
                simpleType,
                type.getAnnotations(),
                type.isMarkedNullable()
            )
        } else if (typeConstructor is IntegerValueConstructor) {
            throw NullPointerException()
        } else if (typeConstructor is IntersectionTypeConstructor && type.isMarkedNullable()) {
            // A nullable intersection gets every supertype made nullable, for example supertypes A
            // and B become A? and B?.
            val intersection = typeConstructor
            val arrayList2 = ArrayList<AbstractTypeImpl?>()
            var hasSupertypes = false
            val it: Iterator<*> = intersection.supertypes.iterator()
            while (it.hasNext()) {
                arrayList2.add(TypeNullability.makeNullable(it.next() as AbstractTypeImpl))
                hasSupertypes = true
            }
            var nullableConstructor: IntersectionTypeConstructor? = null
            // With no supertypes the original intersection is reused.
            if (hasSupertypes) {
                val alternative = intersection.cachedHash
                val nullableAlternative = if (alternative != null) TypeNullability.makeNullable(alternative) else null
                // LinkedHashSet keeps supertype order and drops any duplicates.
                nullableConstructor = IntersectionTypeConstructor(LinkedHashSet(arrayList2))
                nullableConstructor.cachedHash = nullableAlternative
            }
            return (nullableConstructor ?: intersection).makeDescribed()
        } else {
            // Any other constructor, including a non-nullable intersection, returns the type
            // unchanged.
            return type
        }
    }
}
