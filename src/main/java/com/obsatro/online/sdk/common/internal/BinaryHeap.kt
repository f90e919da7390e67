/*
 * Array-backed binary min-heap whose elements record their own index (currentLevel) and owning
 * heap (currentBuffer). Every swap updates both elements' indices, so removeAt can delete a known
 * element directly instead of searching for it. Insert appends and sifts up. Removal moves the
 * last element into the freed slot and restores order upward or downward. Only poll takes the
 * instance lock.
 */
package com.obsatro.online.sdk.common.internal

/**
 * A binary min-heap whose elements keep track of their own slot in it.
 */
open class BinaryHeap<T>()
        where T : SlotHolder,
              T : Comparable<T> {

    @Volatile
    private var _size = 0

    @JvmField
    var heap : Array<T?>? = null


    /**
     * The array starts with 4 slots and doubles when full, so for example the fifth insert grows
     * it from 4 to 8 slots.
     */
    fun insert(ci: T) {
        ci.currentBuffer = this
        var array = heap
        if (array == null) {
            @Suppress("UNCHECKED_CAST")
            array = arrayOfNulls<SlotHolder>(4) as Array<T?>
            heap = array
        } else if (_size >= array.size) {
            array = array.copyOf(_size * 2)
            heap = array
        }

        array[_size++] = ci
        ci.currentLevel = _size -1
        siftUp(_size - 1)
    }

    fun removeAt(i0:Int): T {
        val array = heap!!
        var i= i0

        // The last element moves into slot i. If it is smaller than its parent, it sifts up;
        // otherwise it sifts down. Example: with size 6, removeAt(1) moves slot 5 into slot 1 and
        // then compares it with slot 0, or with slots 3 and 4.
        _size--
        if (i < _size) {
            swap(i, _size)
            val i1 = (i - 1) / 2
            if (i > 0 && array[i]!! < array[i1]!!) {
                swap(i, i1)
                siftUp(i1)
            } else {
                while (true) {
                    // The down-sift picks the smaller of the two children; it stops when there is
                    // no child or the parent is already no larger.
                    var i2 = 2 * i + 1
                    if (i2 >= _size) {
                        break
                    }
                    if (i2 + 1 < _size && array[i2 + 1]!! < array[i2]!!) {
                        i2++
                    }
                    if (array[i]!! <= array[i2]!!) {
                        break
                    }
                    swap(i, i2)
                    i=i2
                }
            }
        }
        // After the swap, the element being removed sits at the old last index. Its slot is nulled
        // and its back-references reset, so the element can be inserted again.
        val ci = array[_size]
        ci!!.currentBuffer = null
        ci.currentLevel = -1
        array[_size] = null

        return ci
    }
    fun poll():T? = synchronized(this){
            if (_size >0)
                removeAt(0)
            else
                null
    }


   fun siftUp(i0:Int) {
        var i =i0
        while(i>0){
            val array:Array<T?>? = heap
            val i1= (i-1)/2
            if(array!![i1]!! > array[i]!!){
                swap(i,i1)
                i=i1
            }
            else{
                return
            }
        }

    }



    fun swap(i: Int, i1: Int) {
        val array = heap!!
        val ci = array[i]!!
        val ci1 = array[i1]!!

        array[i] = ci1
        array[i1] = ci

        ci1.currentLevel = i
        ci.currentLevel = i1
    }

    /**
     * Returns the minimum; this is null when the heap is empty, because removal nulls vacated
     * slots.
     */
    fun peek(): T?=
         heap?.get(0)

    fun isEmpty(): Boolean = _size ==0


}
