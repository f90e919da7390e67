/*
 * Declares an abstract instantiation contract and, in its companion, stateless helpers for
 * binary-field arithmetic: byte, int and long conversions in both byte orders, 16-byte XOR, limb
 * packing and 128-bit field multiplication. A field element is two longs, which bytesToLongs reads
 * from 16 big-endian bytes; multiplyInPlace builds its products from multiplyNibbles. No helper
 * checks bounds, so callers must pass arrays long enough for their offsets.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

abstract class CodecBase {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun instantiate(cls: Class<*>): Any?

    abstract fun createInstance(): Any?

    abstract fun filterByName(list: List<Any?>, name: String?): List<Any?>?

    abstract fun wrap(descriptor: Descriptor?): Descriptor?

    companion object {
        fun checkInstantiable(clazz: Class<*>) {
            val modifiers = clazz.modifiers
            // Interfaces also carry the abstract modifier, so this check must come first for an
            // interface to get its own message.
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException(
                    "Interface can't be instantiated! Interface name: " + clazz.name
                )
            }
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException(
                    "Abstract class can't be instantiated! Class name: " + clazz.name
                )
            }
        }

        // Multiplies two 128-bit field elements in place (result in x), reducing by x^128 + x^7 + x^2 + x + 1
        fun multiplyInPlace(x: LongArray, y: LongArray) {
            val x0 = x[0]
            val x1 = x[1]
            val y0 = y[0]
            val y1 = y[1]
            // For a 127-bit carry-less product P, reverse(multiplyNibbles(reverse a, reverse b))
            // equals P ushr 63, so high00 paired with low00 (P shl 1) forms the full product
            // shifted left by one bit.
            val x0Reversed = java.lang.Long.reverse(x0)
            val x1Reversed = java.lang.Long.reverse(x1)
            val y0Reversed = java.lang.Long.reverse(y0)
            val y1Reversed = java.lang.Long.reverse(y1)
            val high00 = java.lang.Long.reverse(multiplyNibbles(x0Reversed, y0Reversed))
            val low00 = multiplyNibbles(x0, y0) shl 1
            val high11 = java.lang.Long.reverse(multiplyNibbles(x1Reversed, y1Reversed))
            val low11 = multiplyNibbles(x1, y1) shl 1
            // The product of the XORed halves lets the middle terms come from three products, each
            // taken as a low and a high half, instead of four.
            val highMid = java.lang.Long.reverse(multiplyNibbles(x0Reversed xor x1Reversed, y0Reversed xor y1Reversed))
            val mid = (multiplyNibbles(x0 xor x1, y0 xor y1) shl 1) xor (high11 xor low00 xor low11) xor
                ((low11 shl 62) xor (low11 shl 57))
            // The shifts 1, 2, 7 and their partners 63, 62, 57 (64 minus 1, 2, 7) fold the
            // overflow back in for the x, x^2 and x^7 terms, with bits crossing a word boundary
            // landing in the other word.
            x[0] = high00 xor ((mid ushr 7) xor (mid xor (mid ushr 1) xor (mid ushr 2)))
            x[1] = (mid shl 57) xor ((mid shl 63) xor (mid shl 62)) xor
                (highMid xor (low00 xor high00 xor high11) xor (low11 xor (low11 ushr 1) xor (low11 ushr 2) xor (low11 ushr 7)))
        }


        fun bytesToLongs(bytes: ByteArray): LongArray {
            val result = LongArray(2)
            var offset = 0
            for (n in 0..1) {
                // Bytes 0 to 7 go to result[0] and 8 to 15 to result[1], so bytes needs at least
                // 16 entries.
                result[0 + n] = readLongBE(bytes, offset)
                offset += 8
            }
            return result
        }

        fun readIntBE(bytes: ByteArray, offset: Int): Int {
            // The first byte is left unmasked because shl 24 pushes its sign extension out; the
            // others are masked with 255.
            return (bytes[offset].toInt() shl 24) or ((bytes[offset + 1].toInt() and 255) shl 16) or
                ((bytes[offset + 2].toInt() and 255) shl 8) or (bytes[offset + 3].toInt() and 255)
        }

        fun readLongBE(bytes: ByteArray, offset: Int): Long {
            val high = readIntBE(bytes, offset)
            // Masking both words to 32 bits stops the low word's sign bit from filling the upper
            // half.
            return (readIntBE(bytes, offset + 4).toLong() and 4294967295L) or ((4294967295L and high.toLong()) shl 32)
        }

        // Splits the given number of bits from 32-bit words into 30-bit limbs
        fun packInts(bitCount: Int, source: IntArray, target: IntArray) {
            var bits = 0
            var accumulator = 0L
            var sourceIndex = 0
            var targetIndex = 0
            var remaining = bitCount
            while (remaining > 0) {
                // A new 32-bit word is pulled in only when fewer bits are buffered than the next
                // limb needs, so the accumulator stays within 61 bits. For bitCount 64: limb 0 is
                // bits 0 to 29 of word 0, limb 1 its last 2 bits plus 28 of word 1, and limb 2 the
                // last 4, so target needs bitCount divided by 30, rounded up.
                if (bits < minOf(30, remaining)) {
                    accumulator = ((source[sourceIndex].toLong() and 4294967295L) shl bits) or accumulator
                    bits += 32
                    sourceIndex++
                }
                target[targetIndex] = 1073741823 and accumulator.toInt()
                targetIndex++
                accumulator = accumulator ushr 30
                bits -= 30
                remaining -= 30
            }
        }

        // Carry-less 64-bit multiplication using interleaved nibble masks
        fun multiplyNibbles(x: Long, y: Long): Long {
            // Operands are split by four interleaved masks, each term is an ordinary integer
            // multiply, and each final mask keeps from its XOR sum only its own bit positions.
            val x0 = 1229782938247303441L and x
            val x1 = 2459565876494606882L and x
            val x2 = 4919131752989213764L and x
            val x3 = -8608480567731124088L and x
            val y0 = 1229782938247303441L and y
            val y1 = 2459565876494606882L and y
            val y2 = 4919131752989213764L and y
            val y3 = -8608480567731124088L and y
            return ((x0 * y0 xor (x1 * y3) xor (x2 * y2) xor (x3 * y1)) and 1229782938247303441L) or
                ((x0 * y1 xor (x1 * y0) xor (x2 * y3) xor (x3 * y2)) and 2459565876494606882L) or
                ((x0 * y2 xor (x1 * y1) xor (x2 * y0) xor (x3 * y3)) and 4919131752989213764L) or
                ((x0 * y3 xor (x1 * y2) xor (x2 * y1) xor (x3 * y0)) and -8608480567731124088L)
        }

        fun writeIntBE(value: Int, bytes: ByteArray, offset: Int) {
            bytes[offset] = (value ushr 24).toByte()
            bytes[offset + 1] = (value ushr 16).toByte()
            bytes[offset + 2] = (value ushr 8).toByte()
            bytes[offset + 3] = (value ushr 0).toByte()
        }

        fun writeIntLE(value: Int, bytes: ByteArray, offset: Int) {
            bytes[offset] = (value ushr 0).toByte()
            bytes[offset + 1] = (value ushr 8).toByte()
            bytes[offset + 2] = (value ushr 16).toByte()
            bytes[offset + 3] = (value ushr 24).toByte()
        }

        fun readIntLE(bytes: ByteArray, offset: Int): Int {
            return (bytes[offset].toInt() and 255) or ((bytes[offset + 1].toInt() and 255) shl 8) or
                ((bytes[offset + 2].toInt() and 255) shl 16) or (bytes[offset + 3].toInt() shl 24)
        }

        fun readLongLE(bytes: ByteArray, offset: Int): Long {
            val low = readIntLE(bytes, offset)
            return ((4294967295L and readIntLE(bytes, offset + 4).toLong()) shl 32) or (low.toLong() and 4294967295L)
        }

        fun writeLongBE(value: Long, bytes: ByteArray, offset: Int) {
            writeIntBE((value ushr 32).toInt(), bytes, offset)
            // High word goes to offset and low word to offset + 4, matching readLongBE.
            writeIntBE((4294967295L and value).toInt(), bytes, offset + 4)
        }

        fun xorBlock(block: ByteArray, other: ByteArray) {
            var i = 0
            // XORs exactly 16 bytes of other into block in place, four per pass, so both arrays
            // need at least 16 entries.
            do {
                block[i] = (block[i].toInt() xor other[i].toInt()).toByte()
                block[i + 1] = (block[i + 1].toInt() xor other[i + 1].toInt()).toByte()
                block[i + 2] = (block[i + 2].toInt() xor other[i + 2].toInt()).toByte()
                block[i + 3] = (block[i + 3].toInt() xor other[i + 3].toInt()).toByte()
                i += 4
            } while (i < 16)
        }

        fun xorBlockAt(block: ByteArray, other: ByteArray, offset: Int) {
            var i = 0
            do {
                // Same as xorBlock, but other is read from offset, so it needs offset + 16
                // entries.
                block[i] = (block[i].toInt() xor other[offset + i].toInt()).toByte()
                block[i + 1] = (block[i + 1].toInt() xor other[offset + i + 1].toInt()).toByte()
                block[i + 2] = (block[i + 2].toInt() xor other[offset + i + 2].toInt()).toByte()
                block[i + 3] = (block[i + 3].toInt() xor other[offset + i + 3].toInt()).toByte()
                i += 4
            } while (i < 16)
        }
    }
}
