/*
 * Reports how many locales the user has configured, as an integer probe result.
 */
package app.locale

import android.app.Application
import atd.probe.ProbeBase
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class LocaleCountProvider(private val application: Application) :
  ProbeBase() {
  /**
   * Counts the configuration's LocaleList, so a device set to one language reports 1.
   */
  override fun probe(): ProbeResult =
    ProbeSuccess.IntValue(application.resources.configuration.locales.size())


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-917222718442551L)

  }
}
