/*
 * Stores up to ten int values by slot, with a bitmask recording which slots were set, so an unset
 * slot can be told apart from a stored zero.
 */
package com.obsatro.online.sdk.common.internal

class SlotMask {
    var presentMask = 0
    val values = IntArray(10)

    fun put(slot: Int, value: Int): SlotMask {
        // Slots outside 0 to 9 are ignored without error; for example, put(10, x) changes nothing.
        if (slot >= 0 && slot < values.size) {
            presentMask = presentMask or (1 shl slot)
            values[slot] = value
        }

        return this
    }

    /**
     * For example, put(7, 3) makes this return 3, while a fresh mask returns 65535.
     */
    fun getSlotOrDefault(): Int {
        return if ((presentMask and (1 shl 7)) != 0) {
            values[7]
        }
        else {
            65535
        }
    }

    /**
     * Copies only the slots set in other, so slots unset there keep their current values here.
     */
    fun copyFrom(other: SlotMask) {
        for (i in 0 until 10) {
            if ((other.presentMask and (1 shl i)) != 0) {
                put(i, other.values[i])
            }
        }
    }
}
