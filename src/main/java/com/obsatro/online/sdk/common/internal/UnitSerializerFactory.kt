/*
 * Builds, on each call, an object-kind descriptor named kotlin.Unit with no elements, configured
 * by the wrapped serializer.
 */
package com.obsatro.online.sdk.common.internal

internal class UnitSerializerFactory(
    private val serializer: UnitSerializer<Any>
) : () -> Any {
    private val serialName = "kotlin.Unit"

    override fun invoke(): Any = AccessChecker.buildDescriptor(serialName, DescriptorKind.ObjectKind, arrayOf<ElementDescriptor>(), UnitDescriptorBuilder(serializer))
}
