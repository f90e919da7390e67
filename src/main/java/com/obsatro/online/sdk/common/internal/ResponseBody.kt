/*
 * Abstract response body that subclasses back with a BufferedSource. Text comes out either all at
 * once through string(), which closes the source, or lazily through charStream(), which reuses one
 * reader per body. Both check for a byte-order mark first, then use the Content-Type charset, and
 * fall back to UTF-8.
 */
package com.obsatro.online.sdk.common.internal

import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import kotlin.text.Charsets.UTF_8
import okhttp3.MediaType
import okhttp3.internal.closeQuietly
import okhttp3.internal.readBomAsCharset
import okio.BufferedSource

abstract class ResponseBody : Closeable {

    /**
     * Content-Type header value of this response
     */
    abstract fun contentType(): MediaType?

    abstract fun contentLength(): Long

    /**
     * Source of response body
     */
    abstract fun source(): BufferedSource

    fun charStream(): Reader {
        // Repeated calls return the same cached reader, so characters already read are not seen
        // again.
        return (reader) ?: BodyCharsetReader(source(), contentType()?.charset(UTF_8) ?: UTF_8).also {
            reader = it
        }
    }

    fun string(): String = source().use { source ->
        source.readString(source.bomAwareCharset(contentType()?.charset(UTF_8) ?: UTF_8))
    }

    override fun close() = source().closeQuietly()

    private var reader: BodyCharsetReader? = null

    class BodyCharsetReader(private val source: BufferedSource, private val charset: Charset): Reader() {

        private var closed = false
        private var streamReader: InputStreamReader? = null

        override fun close() {
            closed = true
            // If nothing has been read yet, no InputStreamReader exists, so the source is closed
            // directly; otherwise the reader wrapping the source's input stream is closed.
            if (streamReader == null) source.close() else streamReader?.close()
        }

        override fun read(cbuf: CharArray, off: Int, len: Int): Int {
            if (closed) throw IOException("Stream closed")
            // The charset is resolved on the first read, because readBomAsCharset consumes a
            // leading byte-order mark from the source.
            return (streamReader ?: InputStreamReader(source.inputStream(), source.bomAwareCharset(charset)).also {
                streamReader = it
            }).read(cbuf, off, len)
        }
    }
}

private fun BufferedSource.bomAwareCharset(default: Charset): Charset = readBomAsCharset(default)
