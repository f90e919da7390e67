/*
 * Wraps a reflection TypeVariable as a jm4 that also implements tl4 and oo2, and takes its name
 * and upper bounds from the variable. Equality and hashing depend only on the wrapped variable, so
 * two wrappers of the same variable act as the same key.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

class TypeVariableRef(
    val typeVariable: TypeVariable<*>,
) : jm4(),
    tl4,
    oo2 {
    override val element: AnnotatedElement?
        get() = typeVariable as? AnnotatedElement
    override val annotations
        get() = super<tl4>.annotations
    override val name: Name
        get() = Name.identifier(typeVariable.name)
    override val upperBounds: Collection<hm4>
        get() {
            // Each bound is wrapped in an hm4 in the order reflection returns them.
            val bounds = typeVariable.bounds.map { hm4(it) }
            val single = nh0.C1(bounds)
            // A lone Object bound is reported as no bounds at all.
            return if (single?.a == Object::class.java) {
                oc1.a
            } else {
                bounds
            }
        }

    override fun n() {}

    override fun e(fqName: tr1): lm2? {
        return super<tl4>.e(fqName)
    }

    override fun equals(other: Any?): Boolean =
        other is TypeVariableRef &&
            typeVariable == other.typeVariable

    override fun hashCode(): Int = typeVariable.hashCode()

    override fun toString(): String = TypeVariableRef::class.java.name + ": " + typeVariable
}
