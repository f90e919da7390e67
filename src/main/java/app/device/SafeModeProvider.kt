/*
 * Reports whether the device booted in safe mode as a boolean probe result, read from
 * PackageManager.
 */
package app.device

import android.app.Application
import atd.probe.ProbeBase
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class SafeModeProvider(private val application: Application) :
  ProbeBase() {
  override fun probe(): ProbeResult = isSafeMode

  /**
   * No backing field, so each access queries PackageManager again and builds a new result.
   */
  val isSafeMode: ProbeSuccess.BooleanValue
    get() {
      return ProbeSuccess.BooleanValue(application.packageManager.isSafeMode)
    }


  companion object {

    @JvmField
    val KEY: String = StringDecryptor.decrypt(-917536251055159L)

  }
}
