/*
 * Reports the font scaling factor from the shared DisplayMetrics as a float probe result.
 */
package app.display

import android.app.Application
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class ScaledDensityProvider(application: Application) :
  DisplayMetricsHolder(application) {
  override fun probe(): ProbeResult = scaledDensity

  /**
   * This is density times the user's font scale: density 3.0 with font scale 1.15 gives 3.45.
   */
  val scaledDensity: ProbeSuccess.FloatValue
    get() {
      return ProbeSuccess.FloatValue(displayMetrics.scaledDensity)
    }


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-916870531124279L)

  }
}
