/*
 * Builds collections whose kind value picks both the builder type and the descriptor code.
 * createBuilder makes an empty collection, insert fills it, builderSize counts it and toBuilder
 * casts an existing one back, so every method must see the same kind.
 */
package com.obsatro.online.sdk.common.internal

// kind 0: ArrayList, 1: HashSet, otherwise LinkedHashSet
internal class CollectionSerializer3 constructor(element: ElementSerializer, val kind: Int) : AbstractCollectionSerializer<Any, Any, Any>(element) {
    /**
     * Kind 1 maps to 2, kind 2 to 3, and kind 0 or any other kind to 1.
     */
    private val listDescriptor = ListDescriptor(element.descriptor, when (kind) {
        1 -> 2
        2 -> 3
        else -> 1
    })

    override val descriptor: ElementDescriptor
        get() = this.listDescriptor

    override fun createBuilder(): Any {
        return when (kind) {
            0 -> ArrayList<Any?>()
            1 -> HashSet<Any?>()
            else -> LinkedHashSet<Any?>()
        }
    }

    override fun builderSize(builder: Any): Int {
        return when (kind) {
            0 -> (builder as ArrayList<*>).size
            1 -> (builder as HashSet<*>).size
            else -> (builder as LinkedHashSet<*>).size
        }
    }

    override fun toResult(any: Any) = throw NullPointerException()

    override fun toBuilder(any: Any): Any {
        return when (kind) {
            0 -> any as ArrayList<*>
            1 -> any as HashSet<*>
            else -> any as LinkedHashSet<*>
        }
    }

    override fun insert(any: Any, i: Int, any1: Any?) {
        when (kind) {
            // Only the list uses the index; the sets ignore it and drop duplicate elements.
            0 -> (any as ArrayList<Any?>).add(i, any1)
            1 -> (any as HashSet<Any?>).add(any1)
            else -> (any as LinkedHashSet<Any?>).add(any1)
        }
    }
}
