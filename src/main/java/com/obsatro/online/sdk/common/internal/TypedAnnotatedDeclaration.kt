package com.obsatro.online.sdk.common.internal

/**
 * Implemented by declarations with a type.
 */
interface TypedAnnotatedDeclaration {
    val type: AbstractTypeImpl?

    val sourceContainer: Reporter?

    val containingClass: RequestManager2?
        get() {
            // Returns null when no declaration stands behind the type or when it is a special class.
            // Otherwise it returns the declaration's fq name.
            val declaration = type?.getDescriptor()?.declarationDescriptor ?: return null
            return if (isSpecialClass(declaration)) null else fqNameOf(declaration)
        }

    fun getAnnotationArguments(): Map<Name, ConstantValue<*>>
}
