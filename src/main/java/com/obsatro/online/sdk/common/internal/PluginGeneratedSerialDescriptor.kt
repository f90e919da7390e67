/*
 * Describes a serialized class whose elements are registered one at a time through addElement, and
 * builds a name-to-index map once the last one is added. Child descriptors come lazily from the
 * serializers that childSource supplies. The hash code is computed once from the descriptor and
 * its type parameters. Equality compares the name, the type parameters, the element count and each
 * child's name and kind.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialKind

internal open class PluginGeneratedSerialDescriptor(
  override val name: String,
  val childSource: ChildNodeSource<*>?,
  val elementsCount: Int
) : ElementDescriptor, ElementNameCache {

  /**
   * Index of the last element added. Starting at -1 makes the first addElement write index 0.
   */
  private var added: Int = -1
  private val names: Array<String> = Array(elementsCount) { "[UNINITIALIZED]" }
  val elementAnnotations: Array<MutableList<Annotation>?> = arrayOfNulls(elementsCount)
  private val elementOptionality: BooleanArray = BooleanArray(elementsCount)
  /**
   * Stays empty until every element is added, so getElementIndex returns -3 for every name until
   * then.
   */
  private var indices = emptyMap<String, Int>()

  private val childSerializers: Array<KSerializer<*>> by lazy(LazyThreadSafetyMode.NONE) {
    childSource?.getChildren()
      ?: EMPTY_SERIALIZER_ARRAY
  }

  private val typeParameterDescriptors: Array<ElementDescriptor>? by lazy(LazyThreadSafetyMode.NONE) {
    // With a childSource, release() is called on it and an empty list is converted. Without one,
    // null goes to toDescriptorArray.
    childSource?.let {
      it.release()
      ArrayList<ElementDescriptor>(0)
    }.toDescriptorArray()
  }

  private val hashCodeValue: Int by lazy(LazyThreadSafetyMode.NONE) {
    computeHashCode(this, typeParameterDescriptors)
  }

  override val isInline: Boolean
    get() = false

  override val annotations: List<Annotation>
    get() = emptyList()

  override val kind: SerialKind
    get() = ContextKind.INSTANCE

  override val elementsCountValue: Int
    get() = elementsCount

  override val isNullable: Boolean
    get() = false

  override fun getElementName(index: Int): String = names[index]

  override fun getElementIndex(name: String): Int = indices[name] ?: -3

  override val elementNamesSet: Set<String>
    get() = indices.keys

  override fun getElementAnnotations(index: Int): List<Annotation> =
    elementAnnotations[index] ?: emptyList()

  override fun getElementDescriptor(index: Int): ElementDescriptor =
    childSerializers[index].descriptor

  override fun isElementOptional(index: Int): Boolean =
    elementOptionality[index]

  fun addElement(name: String, isOptional: Boolean = false) {
    // Each call takes the next slot, and calling it more than elementsCount times overruns the
    // arrays and throws. Example: with elementsCount 2, the second call sets added to 1, which
    // equals elementsCount - 1, so the map is built.
    names[++added] = name
    elementOptionality[added] = isOptional
    elementAnnotations[added] = null
    if (added == elementsCount - 1) {
      // With duplicate names, the later index overwrites the earlier one.
      val map = HashMap<String, Int>()
      for (i in names.indices) {
        map[names[i]] = i
      }
      indices = map
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PluginGeneratedSerialDescriptor) return false
    if (name != other.name) return false
    if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
    if (elementsCount != other.elementsCountValue) return false
    return (0 until elementsCount).none {
      getElementDescriptor(it).name != other.getElementDescriptor(it).name ||
        getElementDescriptor(
          it
        ).kind != other.getElementDescriptor(it).kind
    }
  }

  override fun hashCode(): Int = hashCodeValue

  /**
   * Example: name Point with elements x and y, whose descriptors are named kotlin.Int, gives
   * Point(x: kotlin.Int, y: kotlin.Int).
   */
  override fun toString(): String =
    (0 until elementsCount).joinToString(
      ", ",
      "$name(",
      ")"
    ) { "${names[it]}: ${getElementDescriptor(it).name}" }
}
