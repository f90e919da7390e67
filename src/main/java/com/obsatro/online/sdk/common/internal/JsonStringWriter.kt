/*
 * Builds a JSON text in a growable char array that is taken from, and later handed back to, the
 * shared JsonBufferPool. Each append first reserves room through ensureCapacity and then writes at
 * size, so size is always the count of valid chars. toString copies out the first size chars.
 * release returns the array to the pool.
 */
package com.obsatro.online.sdk.common.internal

class JsonStringWriter : JsonWriter {

    var buffer: CharArray

    var size = 0

    init {
        // Reuse a pooled buffer when one is available
        var taken: CharArray? = null
        // The pool is shared across writers, so it is locked. count is the number of chars held in
        // pooled arrays, so it drops when one is taken out.
        synchronized(JsonBufferPool) {
            // A pooled array may be longer than 128, but size starts at 0, so old contents past
            // size are never read.
            val cached = if (JsonBufferPool.buffers.isEmpty()) null else JsonBufferPool.buffers.removeLast()
            if (cached != null) {
                JsonBufferPool.count -= cached.size
                taken = cached
            }
        }
        buffer = taken ?: CharArray(128)
    }

    override fun append(char: Char) {
        // Check if we need to resize
        reserve(1)

        buffer[size++] = char
    }

    override fun appendRaw(value: String) {
        val valueLength = value.length
        if (valueLength == 0) return

        reserve(valueLength)

        value.toCharArray(
            destination = buffer,
            destinationOffset = size,
            startIndex = 0,
            endIndex = value.length
        )

        size += valueLength
    }

    override fun appendQuoted(value: String) {
        // Reserving the value length plus the two quotes covers the common case in which nothing
        // needs escaping.
        reserve(value.length + 2)
        val buffer = buffer

        var pos = size

        // For "ab" with size 0, this writes '"' at 0, the copy fills 1 and 2, end is 3, the
        // closing quote goes at 3, and size becomes 4.
        buffer[pos++] = '"'

        val valueLength = value.length
        value.toCharArray(
            destination = buffer,
            destinationOffset = pos,
            startIndex = 0,
            endIndex = valueLength
        )
        val end = pos + valueLength

        var i = pos
        while (i < end) {
            val char = buffer[i]
            val escapeFlag = if (char.code < JsonEscapes2.escapeFlags.size) {
                JsonEscapes2.escapeFlags[char.code]
            } else {
                0.toByte()
            }

            if (escapeFlag != 0.toByte()) {
                // From the first character that needs escaping on, the rest of the value is rewritten
                val valueLen = value.length

                // j restarts at the first flagged character; the characters before it are already
                // correct in the buffer, and the rest is rewritten from value because escapes
                // shift the output.
                var j = i - pos
                while (j < valueLen) {

                    // Each step reserves two slots at i, which covers both a plain char and a
                    // two-char backslash escape. Only a longer table string needs the second check
                    // below.
                    ensureCapacity(i, 2)
                    val char = value[j]
                    val escapeFlag = if (char.code < JsonEscapes2.escapeFlags.size) {
                        JsonEscapes2.escapeFlags[char.code]
                    } else {
                        0.toByte()
                    }
                    if (escapeFlag != 0.toByte()) {
                        // A flag of 1 selects a full replacement string from escapeStrings. Any
                        // other nonzero flag is written as a backslash followed by the flag value
                        // taken as a char.
                        if (escapeFlag == 1.toByte()) {
                            val str = JsonEscapes2.escapeStrings[char.code]!!
                            ensureCapacity(i, str.length)

                            str.toCharArray(
                                destination = this.buffer,
                                destinationOffset = i,
                                startIndex = 0,
                                endIndex = str.length
                            )
                            size = i + str.length
                            i += str.length
                        } else {
                            this.buffer[i] = '\\'
                            this.buffer[i + 1] = escapeFlag.toInt().toChar()
                            i += 2
                            size = i
                        }
                    } else {
                        this.buffer[i] = char
                        i++
                    }

                    j++
                }

                // The escape path ends here with its own closing quote and size, so the tail after
                // the outer loop only runs when no character needed escaping.
                ensureCapacity(i, 1)
                this.buffer[i] = '"'
                size = i + 1
                return
            }
            i++
        }

        buffer[end] = '"'
        size = end + 1
    }

    override fun appendLong(value: Long) {
        appendRaw(value.toString())
    }

    fun reserve(additional: Int) {
        ensureCapacity(size, additional)
    }

    /**
     * Growth goes to double the position or to the exact required size, whichever is larger. For
     * example, position 120 and additional 10 on a 128-char array give required 130 and a new
     * length of 240. Position 10 and additional 200 give a new length of 210.
     */
    fun ensureCapacity(position: Int, additional: Int): Int {
        val requiredSize = position + additional
        // The check uses <= and not <, so an array exactly as long as required is also replaced.
        if (buffer.size <= requiredSize) {
            val newSize = position * 2
            val newBuffer = buffer.copyOf(
                newSize = if (requiredSize < newSize) newSize else requiredSize
            )
            buffer = newBuffer
        }
        return position
    }

    override fun toString(): String {
        return String(buffer, 0, size)
    }

    fun release() {
        val b = buffer
        // Return the buffer to the pool unless the pool is full
        synchronized(JsonBufferPool) {
            val total = JsonBufferPool.count
            // The array is pooled only if the pool total stays below poolSize. Otherwise it
            // is dropped.
            if (b.size + total < JsonBufferPool.poolSize) {
                JsonBufferPool.count = total + b.size
                JsonBufferPool.buffers.addLast(b)
            }
        }
    }
}
