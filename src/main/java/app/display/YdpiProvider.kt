/*
 * Reports the physical vertical pixel density from the shared DisplayMetrics as a float probe
 * result.
 */
package app.display

import android.app.Application
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class YdpiProvider(application: Application) :
  DisplayMetricsHolder(application) {
  override fun probe(): ProbeResult = ydpi

  /**
   * Exact pixels per inch along Y; it can differ from xdpi on screens with non-square pixels.
   */
  val ydpi: ProbeSuccess.FloatValue
    get() {
      return ProbeSuccess.FloatValue(displayMetrics.ydpi)
    }


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-917016560012343L)

  }
}
