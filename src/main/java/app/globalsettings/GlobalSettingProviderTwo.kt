/*
 * Reads a Settings.Global entry named by StringDecryptor and reports its text as a string probe
 * result.
 */
package app.globalsettings

import android.app.Application
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeFailure
import atd.probe.ProbeResult.ProbeSuccess
import app.settings.SettingsProvider
import atd.strings.StringDecryptor

class GlobalSettingProviderTwo(application: Application) :
  SettingsProvider(application) {
  /**
   * Only null fails here, with NULL_OR_BLANK; an empty or whitespace value is still returned as
   * StringValue.
   */
  override fun probe(): ProbeResult =
    getGlobalSetting(StringDecryptor.decrypt(-917733819550775L))?.run {
      ProbeSuccess.StringValue(this)
    }
      ?: ProbeFailure(ProbeFailure.FailureReason.NULL_OR_BLANK)


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-917824013863991L)
  }
}
