/*
 * Holds the fully qualified names of the NoInfer and Exact annotations.
 */
package com.obsatro.online.sdk.common.internal

object InternalAnnotationSets {
    val ANNOTATION_NAMES: Set<FqName> = setOf(FqName("kotlin.internal.NoInfer"), FqName("kotlin.internal.Exact"))
}
