package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ReadIfAbsentFunction(private val tracker: DescriptorPresenceTracker) : (SerialDescriptor, Int) -> Boolean {
  // An absent element is read as null when it is required and its type is nullable.
  public override fun invoke(enumDescriptor: SerialDescriptor, index: Int): Boolean {
    // Optional elements always give false, whatever their nullability.
    val nullableElementDescriptor: Boolean = !enumDescriptor.isElementOptional(index)
        && enumDescriptor.getElementDescriptor(index).isNullable
    // Stored on the tracker so the last decision can be read after this returns.
    this.tracker.lastReadResult = nullableElementDescriptor
    return nullableElementDescriptor
  }
}
