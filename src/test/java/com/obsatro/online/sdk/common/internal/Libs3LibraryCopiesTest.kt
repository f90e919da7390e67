package com.obsatro.online.sdk.common.internal

import org.junit.Assert.assertEquals
import org.junit.Test

class Libs3LibraryCopiesTest {

    @Test
    fun pdf417TextCompactionFollowsLatchesAndShifts() {
        // 'A' in upper case, latch to lower case (27), 'b', then a punctuation shift as padding:
        // codewords 0*30+27 and 1*30+29; the first entry is the symbol's length.
        val text = StringBuilder()
        val end = Pdf417Decoder.decodeTextCompaction(intArrayOf(3, 27, 59), 1, text)
        assertEquals("Ab", text.toString())
        assertEquals(3, end)

        // In lower case, 27 shifts to upper case for one letter only: "a", "B", "c".
        val shifted = StringBuilder()
        Pdf417Decoder.decodeTextCompaction(intArrayOf(4, 27 * 30 + 0, 27 * 30 + 1, 2 * 30 + 29), 1, shifted)
        assertEquals("aBc", shifted.toString())
    }
}
