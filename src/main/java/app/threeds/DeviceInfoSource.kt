/*
 * Base for sources that build a j from two names and a severity. Subclasses decide support and
 * supply the names in encoded form, which are decoded through StringCipher when read.
 */
package app.threeds

import android.content.Context
import app.crypto.StringCipher
import com.adyen.threeds2.Warning
import com.adyen.threeds2.internal.j

abstract class DeviceInfoSource {
  fun createInfo(context: Context): j? {
    // An unsupported context gives null, and in that case the names are not decoded.
    return if (isSupported(context)) {
      j(
        primaryName,
        secondaryName,
        severity,
      )
    } else {
      null
    }
  }

  abstract fun isSupported(context: Context): Boolean

  /**
   * Decoded on every read; the result is not cached.
   */
  val primaryName: String get() = encodedPrimaryName.decode()

  val secondaryName: String get() = encodedSecondaryName.decode()

  abstract val severity: Warning.Severity

  abstract val encodedPrimaryName: String

  abstract val encodedSecondaryName: String

  private fun String.decode(): String {
    return StringCipher.decode(this)
  }
}
