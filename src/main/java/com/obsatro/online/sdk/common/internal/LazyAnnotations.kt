/*
 * Presents a Java annotation owner's annotations as Annotations, mapping each JavaAnnotation to a
 * descriptor on demand through a memoized function from the storage manager. Lookups and iteration
 * also draw on JavaAnnotationMapper's mapped annotations, so an owner marked deprecated only in
 * Javadoc still yields a deprecation descriptor.
 */
package com.obsatro.online.sdk.common.internal

class LazyAnnotations(
        val context: LazyJavaResolverContext,
        val annotationOwner: JavaAnnotationOwner,
        val forceLegacy: Boolean
) : Annotations {

    /**
     * Results are memoized per annotation, including null results, so repeated lookups of the same
     * annotation reuse the first mapping.
     */
    val annotationCache: MemoizedFunctionToNullable<JavaAnnotation, AnnotationDescriptor> =
            context.components.storageManager.createMemoizedFunctionWithNullableValues { annotation ->
                JavaAnnotationMapper.mapOrResolveJavaAnnotation(annotation, context, forceLegacy)
            }

    /**
     * A direct annotation that maps to null also falls through, via the elvis operator, to the
     * mapped lookup.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
            annotationOwner.findAnnotation(fqName)?.let(annotationCache) ?:
            JavaAnnotationMapper.findMappedJavaAnnotation(fqName, annotationOwner, context)

    override fun iterator(): Iterator<AnnotationDescriptor> =
            annotationOwner.annotations.asSequence().map(annotationCache).plus(
                    JavaAnnotationMapper.findMappedJavaAnnotation(StandardNames.FqNames.deprecated, annotationOwner, context)
            ).filterNotNull().iterator()

    /**
     * An owner with annotations is never empty; with none, it is empty unless Javadoc marks it
     * deprecated, which matches the extra element iterator can add.
     */
    override fun isEmpty(): Boolean {
        if (annotationOwner.annotations.isEmpty()) {
            return !annotationOwner.isDeprecatedInJavaDoc()
        }
        return false
    }
}
