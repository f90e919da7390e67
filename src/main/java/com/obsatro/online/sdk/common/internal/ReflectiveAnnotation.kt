/*
 * Wraps a live Annotation instance. Arguments are built by invoking each declared method of the
 * annotation class and pairing the returned value with the method's name. classId and resolve both
 * derive from the annotation class, while prepare and release do nothing. Equality and hash
 * delegate to the wrapped annotation, so wrappers of equal annotations compare equal.
 */
package com.obsatro.online.sdk.common.internal

// Annotation model backed by a runtime annotation instance, read through reflection
internal class ReflectiveAnnotation(
    val annotation: Annotation
) : ReflectElement(), AnnotationArgument {

    /**
     * Recomputed on every access, and ordered as declaredMethods returns them, which reflection
     * does not guarantee.
     */
    override val arguments: Collection<HasName>
        get() = annotation.annotationClass.java.declaredMethods.map { method ->
            EnumDescriptor.create(method.invoke(annotation), Names2.identifier(method.name))
        }

    override val classId: ClassIdentifier
        get() = classIdOf(annotation.annotationClass.java)

    override fun prepare() {}

    override fun release() {}

    override fun resolve(): ClassModel = ReflectClass(annotation.annotationClass.java)

    override fun equals(other: Any?): Boolean =
        other is ReflectiveAnnotation && annotation == other.annotation

    override fun hashCode(): Int =
        annotation.hashCode()

    override fun toString(): String =
        ReflectiveAnnotation::class.java.name + ": " + annotation
}
