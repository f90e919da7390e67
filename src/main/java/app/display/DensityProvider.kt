/*
 * Reports the logical display density factor from the shared DisplayMetrics as a float probe
 * result.
 */
package app.display

import android.app.Application
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class DensityProvider(application: Application) : DisplayMetricsHolder(application) {
  override fun probe(): ProbeResult = density

  /**
   * Density is dpi divided by 160, so a 480 dpi screen gives 3.0.
   */
  val density: ProbeSuccess.FloatValue
    get() {
      return ProbeSuccess.FloatValue(displayMetrics.density)
    }


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-916724502236215L)

  }
}
