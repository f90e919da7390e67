/*
 * Keeps an element presence cache for a descriptor; ReadIfAbsentFunction records its latest answer
 * in lastReadResult.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.descriptors.SerialDescriptor

internal class DescriptorPresenceTracker(descriptor: SerialDescriptor) {
  val cache: ElementPresenceMarker

  public var lastReadResult: Boolean = false
    internal set

  init {
    this.cache = ElementPresenceMarker(descriptor, ReadIfAbsentFunction(this))
  }
}
