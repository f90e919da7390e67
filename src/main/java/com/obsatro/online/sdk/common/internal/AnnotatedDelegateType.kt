/*
 * Wraps a DescribedType with fixed annotations; replacing the delegate keeps those annotations on
 * the new wrapper.
 */
package com.obsatro.online.sdk.common.internal

class AnnotatedDelegateType(
    delegate: DescribedType,
    private val annotations: Element,
) : DelegatingKotlinType(delegate) {

    override fun replaceDelegate(newDelegate: DescribedType) =
        AnnotatedDelegateType(newDelegate, annotations)

    override fun getAnnotations(): Element = annotations
}
