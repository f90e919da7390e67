/*
 * Describes an inline serial type with one element and compares these descriptors by structure
 * rather than by instance.
 */
package com.obsatro.online.sdk.common.internal

internal class ValueKey(name: String, generatedSerializer: ChildNodeSource<*>) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) { 
  override val isInline: Boolean

  init { this.isInline = true }
  
  override fun equals(other: Any?): Boolean { 
    if (this === other) return true 
    if (other !is ValueKey) return false

    val cursor = other
    // Equality needs the same serial name, an inline other, matching type parameters, and each
    // element pair matching in descriptor serial name and kind; the first mismatch returns false.
    if (this.serialName == cursor.serialName && cursor.isInline) { 
      if (typeParameterDescriptors.contentEquals(cursor.typeParameterDescriptors)) { 
        val cursor2 = cursor
        val elementsCount = elementsCount
        if (elementsCount != cursor2.elementsCount) return false
        for (i in 0 until elementsCount) { 
          if (getElementDescriptor(i).serialName != cursor2.getElementDescriptor(i).serialName || getElementDescriptor(i).kind != cursor2.getElementDescriptor(i).kind) return false 
        }
        return true 
      }
      
    }

    return false 
  }
  
  override fun hashCode(): Int { return super.hashCode() * 31 }
}
