/*
 * Abstract simple type that renders itself as text and sends nullability and attribute changes to
 * two copy methods its subclasses supply. toString writes each annotation inside brackets followed
 * by a space, then the descriptor, then the parameters in angle brackets when there are any, then
 * "?" when nullable; e.g. one annotation, descriptor List, parameter T, nullable gives
 * "[annotation] List<T>?".
 */
package com.obsatro.online.sdk.common.internal

public abstract class DescribedType : SimpleType(null), ContextMarker, TypeMarker {
    override fun toString(): String {
        val sb = StringBuilder()
        for (annotation in getAnnotations()) {
            for (it in arrayOf<String?>(
                "[",
                DescriptorRenderer.TEXT.renderAnnotation(annotation, null),
                "] "
            )) sb.append(it)
        }
        sb.append(getDescriptor())
        if (!getParameters().isEmpty()) {
            CollectionUtils3.joinTo(getParameters(), sb, ", ", "<", ">", null, 112)
        }
        if (isMarkedNullable()) {
            sb.append("?")
        }
        return sb.toString()
    }

    abstract fun withNullability(nullable: Boolean): DescribedType

    abstract fun withAnnotations(newAnnotations: Annotations?): DescribedType
    /**
     * Both overrides delegate, so a subclass only has to implement withNullability and
     * withAnnotations.
     */
    override fun makeNullableAsSpecified(nullable: Boolean): SimpleType {
        return withNullability(nullable)
    }

    override fun replaceAttributes(newAttributes: Annotations?): SimpleType {
        return withAnnotations(newAttributes)
    }
}
