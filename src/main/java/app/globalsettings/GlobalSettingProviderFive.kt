/*
 * Reads one Settings.Global entry as a string probe result, but only on Android 10 (Q) and later.
 */
package app.globalsettings

import android.app.Application
import android.os.Build
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeFailure
import atd.probe.ProbeResult.ProbeSuccess
import app.settings.SettingsProvider
import atd.strings.StringDecryptor

class GlobalSettingProviderFive(application: Application) :
  SettingsProvider(application) {
  /**
   * Below Q the setting is not queried at all, and the result is UNSUPPORTED_OR_DEPRECATED.
   */
  override fun probe(): ProbeResult =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // On Q and later a missing entry gives null, which becomes NULL_OR_BLANK; present text, even
      // empty, is wrapped as StringValue.
      getGlobalSetting(StringDecryptor.decrypt(-918253510593591L))?.run {
        ProbeSuccess.StringValue(this)
      }
        ?: ProbeFailure(ProbeFailure.FailureReason.NULL_OR_BLANK)
    } else {
      ProbeFailure(ProbeFailure.FailureReason.UNSUPPORTED_OR_DEPRECATED)
    }


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-918343704906807L)
  }
}
