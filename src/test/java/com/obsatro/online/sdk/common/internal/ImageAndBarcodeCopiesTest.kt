package com.obsatro.online.sdk.common.internal

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageAndBarcodeCopiesTest {

    @Test
    fun drawableLoaderFetchesAndDecodesAnImageAndFailsOnAMissingOne() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/logo.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.createContext("/missing.png") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val drawable = DrawableLoader("$base/logo.png").call() as BitmapDrawable
            assertEquals(3, drawable.bitmap.width)
            assertEquals(2, drawable.bitmap.height)
            assertThrows(IOException::class.java) { DrawableLoader("$base/missing.png").call() }
        } finally {
            server.stop(0)
        }
    }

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

    @Test
    fun previewFitsWithinTheWantedSizeAndCoverFillsIt() {
        // A 4x3 preview in an 8x8 view scales to 8x6, one pixel in from the top and bottom.
        assertEquals(Rect(0, 1, 8, 7), PreviewFitStrategy().getFramingRect(Dimension(4, 3), Dimension(8, 8)))
        assertEquals(Dimension(10, 8), Dimension(4, 3).cover(Dimension(8, 8)))
    }
}
