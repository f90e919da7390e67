/*
 * Reports the current state of primary shared storage, as a string probe result.
 */
package app.storage

import android.os.Environment
import atd.probe.ProbeBase
import atd.probe.ProbeResult
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor

class StorageStateProvider : ProbeBase() {

  override fun probe(): ProbeResult = storageState

  /**
   * Queried on each access, so it gives the live state, such as "mounted" or "removed".
   */
  val storageState: ProbeSuccess.StringValue
    get() = ProbeSuccess.StringValue(Environment.getExternalStorageState())


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-917149703998519L)
  }
}
