package com.bumptech.glide.load

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallHeaderParserTest {

  /** Reads ahead and knows nothing, so the next parser only succeeds if the stream was rewound. */
  private val greedyParser = object : ImageHeaderParser {
    override fun getType(`is`: InputStream): ImageHeaderParser.ImageType {
      `is`.read(ByteArray(16))
      return ImageHeaderParser.ImageType.UNKNOWN
    }

    override fun getType(byteBuffer: ByteBuffer) = ImageHeaderParser.ImageType.UNKNOWN

    override fun getOrientation(`is`: InputStream, byteArrayPool: ArrayPool): Int {
      `is`.read(ByteArray(16))
      return ImageHeaderParser.UNKNOWN_ORIENTATION
    }

    override fun getOrientation(byteBuffer: ByteBuffer, byteArrayPool: ArrayPool) =
      ImageHeaderParser.UNKNOWN_ORIENTATION
  }

  private val parsers = listOf(greedyParser, DefaultImageHeaderParser())

  /** A stream without mark support, so c wraps it in the pooled buffered stream. */
  private fun unmarkable(bytes: ByteArray): InputStream =
    object : FilterInputStream(ByteArrayInputStream(bytes)) {
      override fun markSupported() = false
    }

  private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

  @Test
  fun typeOfPngHeader() {
    // signature, then the IHDR chunk of a 1x1 RGB image (colour type 2 at offset 25: no alpha)
    val png = bytes(
      0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A,
      0, 0, 0, 13, 0x49, 0x48, 0x44, 0x52, 0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0,
    )
    assertEquals(ImageHeaderParser.ImageType.PNG, c.c(parsers, unmarkable(png), LruArrayPool()))
    assertEquals(ImageHeaderParser.ImageType.UNKNOWN, c.c(parsers, null, LruArrayPool()))
  }

  @Test
  fun orientationOfJpegExif() {
    // SOI, then an APP1 Exif segment whose one IFD entry is Orientation (0x0112) = 6
    val jpeg = bytes(
      0xFF, 0xD8, 0xFF, 0xE1, 0, 34, 0x45, 0x78, 0x69, 0x66, 0, 0,
      0x4D, 0x4D, 0, 0x2A, 0, 0, 0, 8,
      0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0,
      0, 0, 0, 0, 0xFF, 0xD9,
    )
    assertEquals(6, c.a(parsers, unmarkable(jpeg), LruArrayPool()))
  }
}
