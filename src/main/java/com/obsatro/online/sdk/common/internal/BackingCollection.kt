/*
 * Reads and removals are handed straight to the backing map, so the view never holds its own copy
 * of the data and always reflects the map's current contents. Entry mode checks and removes whole
 * key–value pairs, while key mode works on keys alone. Bulk removal and retention check mutability
 * first and then use the inherited behaviour.
 */
package com.obsatro.online.sdk.common.internal

/**
 * Entry view (mode 0) or key view (any other mode) of a [HashMapBacking].
 * Adding is not supported; removals go through the backing map.
 */
class BackingCollection(
  private val backing: HashMapBacking,
  private val mode: Int,
) : CollectionSetView() {

  override fun add(element: Any?): Boolean = throw UnsupportedOperationException()

  override fun addAll(collection: Collection<Any?>): Boolean = throw UnsupportedOperationException()

  override fun clear() {
    backing.clear()
  }

  override fun contains(element: Any?): Boolean = when (mode) {
    // Elements that are not map entries give false without touching the map; entries are checked
    // by containsEntry.
    0 -> element is Map.Entry<*, *> && backing.containsEntry(element)
    else -> backing.containsKey(element)
  }

  override fun containsAll(collection: Collection<Any?>): Boolean = when (mode) {
    0 -> backing.containsAllEntries(collection as Collection<Map.Entry<Any?, Any?>>)
    else -> super.containsAll(collection)
  }

  override fun isEmpty(): Boolean = backing.isEmpty()

  override fun iterator(): Iterator<Any?> = when (mode) {
    0 -> HashMapBacking.EntriesIterator(backing)
    else -> HashMapBacking.KeysIterator(backing)
  }

  override fun remove(element: Any?): Boolean = when (mode) {
    0 -> {
      if (element is Map.Entry<*, *>) {
        val entry = element as Map.Entry<Any?, Any?>
        backing.checkIsMutable()
        val index = backing.findKey(entry.key)
        // A pair is removed only if the key exists and its stored value equals the given one; for
        // a map {a=1}, removing a=2 finds the key but leaves it and returns false.
        if (index >= 0 && backing.valuesArray!![index] == entry.value) {
          backing.removeAt(index)
          true
        } else {
          false
        }
      } else {
        false
      }
    }
    else -> {
      // Mutability is checked before the lookup, so the check runs whether or not the key is
      // present.
      backing.checkIsMutable()
      val idx = backing.findKey(element)
      if (idx >= 0) backing.removeAt(idx)
      idx >= 0
    }
  }

  override fun removeAll(collection: Collection<Any?>): Boolean {
    backing.checkIsMutable()
    return super.removeAll(collection)
  }

  override fun retainAll(collection: Collection<Any?>): Boolean {
    backing.checkIsMutable()
    return super.retainAll(collection)
  }
}
