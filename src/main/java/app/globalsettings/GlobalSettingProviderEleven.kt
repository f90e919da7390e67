/*
 * Looks up a single Settings.Global value by a name from StringDecryptor and returns it as a
 * string probe result.
 */
package app.globalsettings

import android.app.Application
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeFailure
import atd.probe.ProbeResult.ProbeSuccess
import app.settings.SettingsProvider
import atd.strings.StringDecryptor

class GlobalSettingProviderEleven(application: Application) :
  SettingsProvider(application) {
  /**
   * An unset entry yields null and so a NULL_OR_BLANK failure; any present text, even empty, is
   * returned unchanged.
   */
  override fun probe(): ProbeResult =
    getGlobalSetting(StringDecryptor.decrypt(-919151158758455L))?.run {
      ProbeSuccess.StringValue(this)
    }
      ?: ProbeFailure(ProbeFailure.FailureReason.NULL_OR_BLANK)


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-919198403398711L)
  }
}
