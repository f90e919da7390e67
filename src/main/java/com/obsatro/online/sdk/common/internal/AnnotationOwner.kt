/*
 * Declares lookup of annotations by FqName or all together, plus a state reset.
 */
package com.obsatro.online.sdk.common.internal

interface AnnotationOwner : Annotated {
    fun findAnnotation(fqName: FqName): AnnotationArgument?
    fun getAnnotations(): Collection<AnnotationArgument>
    fun clearState()
}
