/*
 * Base for settings probes that supplies three lookups, one for each of the Global, Secure and
 * System settings tables, through the Application's ContentResolver.
 */
package app.settings

import android.app.Application
import android.provider.Settings
import atd.probe.ProbeBase

abstract class SettingsProvider(private val application: Application) :
  ProbeBase() {

  /**
   * Settings.Global.getString returns null when the name has no stored value, and callers map that
   * null to a failure.
   */
  fun getGlobalSetting(setting: String): String? =
    application.contentResolver.run {
      Settings.Global.getString(this, setting)
    }

  /**
   * Like the global lookup, but against the Secure table.
   */
  fun getSecureSetting(setting: String): String? =
    application.contentResolver.run {
      Settings.Secure.getString(this, setting)
    }

  /**
   * Like the global lookup, but against the System table.
   */
  fun getSystemSetting(setting: String): String? =
    application.contentResolver.run {
      Settings.System.getString(this, setting)
    }
}
