package com.obsatro.online.sdk.common.internal

/**
 * Implemented by declarations with a type.
 */
interface TypedAnnotatedDeclaration {
    val type: AbstractTypeImpl?

    val sourceContainer: Reporter?

    val containingClass: RequestManager2?
        get() {
            // Returns null when there is no containing declaration or when it is a special class.
            // Otherwise it returns the declaration's fq name.
            val declaration = containingDeclaration ?: return null
            return if (isSpecialClass(declaration)) null else fqNameOf(declaration)
        }

    fun getAnnotationArguments(): Map<Name, ConstantValue<*>>
}
