/*
 * Reports how many features PackageManager says the system offers, as an integer probe result.
 */
package app.device

import android.app.Application
import atd.probe.ProbeBase
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class SystemFeatureCountProvider(private val application: Application) : ProbeBase() {

  override fun probe(): ProbeResult = featureCount

  /**
   * Recomputed on each access; every listed feature counts, and no entries are filtered out.
   */
  val featureCount: ProbeSuccess.IntValue
    get() {
      return ProbeSuccess.IntValue(application.packageManager.systemAvailableFeatures.size)

    }


  companion object {

    @JvmField
    val KEY: String = StringDecryptor.decrypt(-917390222167095L)
  }
}
