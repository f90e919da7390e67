/*
 * Reports the screen's density in dots per inch as an integer, read from the current Configuration
 * rather than DisplayMetrics.
 */
package app.display

import android.app.Application
import atd.probe.ProbeBase
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class DpiProvider(private val application: Application) : ProbeBase() {
  /**
   * Read on each call, so a configuration change is seen by the next probe.
   */
  override fun probe(): ProbeResult =
    ProbeSuccess.IntValue(application.resources.configuration.densityDpi)


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-916797516680247L)
  }
}
