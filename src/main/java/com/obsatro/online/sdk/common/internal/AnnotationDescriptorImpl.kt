/*
 * Builds a lazy annotation descriptor whose only value argument, produced through
 * c.storage.lazyValue, maps DeprecatedAnnotations.message to the fixed text "Deprecated in Java".
 */
package com.obsatro.online.sdk.common.internal

internal class AnnotationDescriptorImpl(
    annotation: AnnotationOwnerRef,
    c: EmptyViewBinding,
) : LazyAnnotationDescriptor(
        c,
        annotation,
        SourceElementHolder.deprecated,
) {
    override val allValueArguments by c.storage.lazyValue {
        mapOf(DeprecatedAnnotations.message to StringConstantValue("Deprecated in Java"))
    }
}
