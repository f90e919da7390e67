/*
 * Looks up one Settings.Global entry whose name StringDecryptor supplies, and reports its text as
 * a string probe result.
 */
package app.globalsettings

import android.app.Application
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeFailure
import atd.probe.ProbeResult.ProbeSuccess
import app.settings.SettingsProvider
import atd.strings.StringDecryptor

class GlobalSettingProviderThirteen(application: Application) :
  SettingsProvider(application) {
  /**
   * An unset entry gives null and so NULL_OR_BLANK; the stored text is returned as is, without
   * trimming.
   */
  override fun probe(): ProbeResult =
    getGlobalSetting(StringDecryptor.decrypt(-919426036665399L))?.run {
      ProbeSuccess.StringValue(this)
    }
      ?: ProbeFailure(ProbeFailure.FailureReason.NULL_OR_BLANK)


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-919533410847799L)
  }
}
