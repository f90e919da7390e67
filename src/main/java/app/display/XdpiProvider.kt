/*
 * Reports the physical horizontal pixel density from the shared DisplayMetrics as a float probe
 * result.
 */
package app.display

import android.app.Application
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class XdpiProvider(application: Application) :
  DisplayMetricsHolder(application) {
  override fun probe(): ProbeResult = xdpi

  /**
   * Exact pixels per inch along X, which may differ from the bucketed densityDpi, such as 403.4
   * versus 420.
   */
  val xdpi: ProbeSuccess.FloatValue
    get() {
      return ProbeSuccess.FloatValue(displayMetrics.xdpi)
    }


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-916943545568311L)

  }
}
