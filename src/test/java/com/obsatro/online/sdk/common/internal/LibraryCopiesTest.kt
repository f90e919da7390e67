/*
 * Checks three library copies: ResponseBody's text decoding, PooledRecord's shared size-keyed pool
 * and LongArraySlice's index checks.
 */
package com.obsatro.online.sdk.common.internal

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okio.Buffer
import okio.BufferedSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

/** Library copies that lie on the app's and the SDK's paths. */
class LibraryCopiesTest {

    /**
     * A ResponseBody whose whole content sits in an okio Buffer, with the given media type or
     * none.
     */
    private fun body(bytes: ByteArray, type: String?) = object : ResponseBody() {
        private val source = Buffer().write(bytes)
        override fun contentType(): MediaType? = type?.toMediaType()
        override fun contentLength(): Long = bytes.size.toLong()
        override fun source(): BufferedSource = source
    }

    @Test
    fun responseBodyDecodesByByteOrderMarkThenDeclaredCharset() {
        // A byte order mark outranks the declared charset.
        assertEquals("héllo", body("\uFEFFhéllo".toByteArray(Charsets.UTF_16BE), "text/plain; charset=utf-8").string())
        // Without a byte order mark, the declared ISO-8859-1 charset decodes é from its single
        // byte.
        assertEquals("héllo", body("héllo".toByteArray(Charsets.ISO_8859_1), "text/plain; charset=iso-8859-1").string())
        val plain = body("abc".toByteArray(), null)
        val reader = plain.charStream()
        assertSame(reader, plain.charStream())
        assertEquals("abc", reader.readText())
    }

    @Test
    fun pooledRecordTakesSmallestFitAndDropsLargestWhenPoolOverflows() {
        // The pool is static, so it is cleared before and after so that other tests don't see
        // these records.
        PooledRecord.POOL.clear()
        PooledRecord(4).release()
        PooledRecord(8).release()
        val record = PooledRecord.obtain("SELECT * FROM map_state WHERE nativeMapHandle = ?", 5)
        // The smallest pooled record that fits 5 is 8, so 8 is taken and 4 stays; used is the
        // requested 5.
        assertEquals(8, record.capacity)
        assertEquals(5, record.used)
        assertEquals(listOf(4), PooledRecord.POOL.keys.toList())
        // The 16th entry trims the pool to its 10 smallest.
        (101..116).forEach { PooledRecord(it).release() }
        // After 115 is released the pool holds 4 and 101 to 115, sixteen keys, and is cut to 4 and
        // 101 to 109; 116 then joins.
        assertEquals(listOf(4) + (101..109) + 116, PooledRecord.POOL.keys.toList())
        PooledRecord.POOL.clear()
    }

    @Test
    fun longArraySliceChecksIndicesAgainstItsOwnRange() {
        // The slice covers array indices 1 to 3, values 2 to 4, so its size is 3 and slice[1] is
        // 3.
        val slice = LongArraySlice(longArrayOf(1, 2, 3, 4, 5), 1, 4)
        assertEquals(3L, slice[1])
        assertThrows(IndexOutOfBoundsException::class.java) { slice[3] }
        assertEquals(listOf(3L, 4L), slice.subList(1, 3))
        assertThrows(IndexOutOfBoundsException::class.java) { slice.subList(2, 4) }
    }
}
