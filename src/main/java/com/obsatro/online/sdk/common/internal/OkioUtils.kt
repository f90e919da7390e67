/*
 * Buffer helpers over a circular list of segments. One reads a line whose newline index is already
 * known. The other matches the start of the buffer against a set of byte strings encoded as an int
 * trie. selectFromOptions walks the trie one byte at a time, moves to the next segment when one
 * runs out, and treats a return to head as the end of input. It only reads local positions, so no
 * bytes are consumed. It returns the selected option's index, -1 when nothing matches, or -2 when
 * selectTruncated is set and the input ends before a decision.
 */
package com.obsatro.online.sdk.common.internal

/**
 * Lower-case hex digits as ASCII bytes, indexed by nibble value 0 to 15.
 */
@JvmField
val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f').map { it.code.toByte() }.toByteArray()

// Reads the line whose '\n' sits at index 'limit', dropping a trailing '\r'.
fun SegmentedBuffer.readUtf8LineStrict(limit: Long): String {
    return when {
        // limit is the newline's index; a '\r' just before it is dropped and both bytes are
        // skipped, e.g. "ab\r\n" with limit 3 reads "ab", while "ab\n" with limit 2 reads "ab" and
        // skips one byte.
        limit > 0 && this[limit - 1] == '\r'.code.toByte() -> {
            // The line ended with \r\n.
            val result = readUtf8(limit - 1)
            skip(2)
            result
        }
        else -> {
            val result = readUtf8(limit)
            skip(1)
            result
        }
    }
}

fun SegmentedBuffer.selectFromOptions(options: SelectOptions, selectTruncated: Boolean): Int {
    // An empty buffer has no head, so it returns -2 when truncation is requested and -1 otherwise.
    val head = this.head ?: return if (selectTruncated) -2 else -1
    var s: BufferSegment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie: IntArray = options.trie
    var next: Int = 0
    var selected: Int = -1

    // Walk the trie one input byte at a time, moving across segments.
    navigate@ while (true) {
        // Each trie node starts with its size and the option index it selects, or -1 for none.
        val size = trie[next++]
        val shouldSelect = trie[next++]

        if (shouldSelect != -1) {
            selected = shouldSelect
        }

        if (s == null) {
            break
        }

        var step = 0

        when {
            size < 0 -> {
                // A run of bytes that must all match.
                val end = next + (size * -1)

                while (true) {
                    val byte = data[pos++].toInt() and 0xff
                    if (byte != trie[next++]) {
                        return selected
                    }

                    // chosen turns true once the last byte of the run has matched.
                    val chosen = next == end

                    if (pos == limit) {
                        s = s!!.next!!
                        data = s.data
                        pos = s.pos
                        limit = s.limit

                        // Wrapping back to head means the buffer is exhausted.
                        if (s === head) {
                            if (!chosen) {
                                // The input ended in the middle of the run.
                                break@navigate
                            }
                            s = null
                        }
                    }

                    if (chosen) {
                        // The word after the run holds the next step.
                        step = trie[next]
                        break
                    }
                }
            }

            else -> {
                // A choice between 'size' single bytes.
                val b = data[pos++].toInt() and 0xff
                val end = next + size

                while (true) {
                    if (next == end) {
                        return selected
                    }

                    if (b == trie[next]) {
                        // The steps follow the size candidate bytes, so candidate i's step sits at
                        // next + size.
                        step = trie[next + size]
                        if (pos == limit) {
                            s = s!!.next!!
                            data = s.data
                            pos = s.pos
                            limit = s.limit
                            if (s === head) {
                                s = null
                            }
                        }
                        break
                    }

                    next++
                }
            }
        }

        // A non-negative step is the answer; a negative one is the negated trie offset of the next
        // node, e.g. -12 continues at index 12.
        if (step >= 0) {
            return step
        }
        next = -step
    }

    // Reached when input ran out: -2 with selectTruncated, otherwise the last option selected on
    // the way.
    return if (selectTruncated) -2 else selected
}
