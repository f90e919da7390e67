/*
 * Reports how many system shared libraries PackageManager lists, as an integer probe result.
 */
package app.device

import android.app.Application
import atd.probe.ProbeBase
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeFailure
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class SharedLibraryCountProvider(private val application: Application) :
  ProbeBase() {
  override fun probe(): ProbeResult {
    // A null array fails with NULL_OR_BLANK, but an empty array still succeeds as IntValue(0).
    return application.packageManager.systemSharedLibraryNames?.size
      ?.let { ProbeSuccess.IntValue(it) }
      ?: ProbeFailure(ProbeFailure.FailureReason.NULL_OR_BLANK)
  }


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-917463236611127L)
  }
}
