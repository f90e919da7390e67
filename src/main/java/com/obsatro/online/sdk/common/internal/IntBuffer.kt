package com.obsatro.online.sdk.common.internal

class IntBuffer(var buffer : IntArray) : eb4<IntArray>() {

    var size = buffer.size

    init {
        // Ensures room for at least 10 ints without changing size: a 3-element array grows to 10
        // slots, size stays 3.
        b(10)
    }

    public override fun a() : IntArray = buffer.copyOf(size)

    // Grows the buffer to at least the requested capacity, at least doubling it
    override fun b(i: Int) {
        if (buffer.size < i) {
            buffer = buffer.copyOf(if (i < buffer.size * 2) buffer.size * 2 else i)
        }
    }

    override fun d(): Int = size
}
