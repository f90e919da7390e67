/*
 * Reports which package installed this app as a string probe result. It picks the PackageManager
 * call that suits the running Android version and turns a missing answer into a failure.
 */
package app.device

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import atd.probe.ProbeBase
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeFailure
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class InstallerSourceProvider(private val application: Application) :
  ProbeBase() {
  /**
   * getInstallSourceInfo can throw NameNotFoundException, which goes to the caller instead of
   * becoming a failure result.
   */
  @Throws(PackageManager.NameNotFoundException::class)
  override fun probe(): ProbeResult {
    val pm = application.packageManager
    val packageName = application.packageName
    // Android 11 (R) and later use getInstallSourceInfo; older releases fall back to the
    // deprecated getInstallerPackageName.
    val installSource =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        pm.getInstallSourceInfo(packageName).installingPackageName
      } else {
        @Suppress("DEPRECATION")
        pm.getInstallerPackageName(packageName)
      }
    // A null installer, as for a sideloaded app, becomes NULL_OR_BLANK.
    return installSource
      ?.let { ProbeSuccess.StringValue(it) }
      ?: ProbeFailure(ProbeFailure.FailureReason.NULL_OR_BLANK)
  }


  companion object {

    @JvmField
    val KEY: String = StringDecryptor.decrypt(-917317207723063L)

  }
}
