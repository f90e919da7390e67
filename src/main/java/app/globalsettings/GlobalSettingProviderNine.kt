/*
 * Reads a Settings.Global entry, whose name StringDecryptor yields, and reports it as a string
 * probe result.
 */
package app.globalsettings

import android.app.Application
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeFailure
import atd.probe.ProbeResult.ProbeSuccess
import app.settings.SettingsProvider
import atd.strings.StringDecryptor

class GlobalSettingProviderNine(application: Application) :
  SettingsProvider(application) {
  /**
   * Only a null value, meaning the entry is unset, fails with NULL_OR_BLANK; an empty or blank
   * string is returned as StringValue.
   */
  override fun probe(): ProbeResult =
    getGlobalSetting(StringDecryptor.decrypt(-918798971440183L))?.run {
      ProbeSuccess.StringValue(this)
    }
      ?: ProbeFailure(ProbeFailure.FailureReason.NULL_OR_BLANK)


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-918923525491767L)
  }
}
