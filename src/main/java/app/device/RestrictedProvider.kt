/*
 * A probe that reads nothing: each call to probe returns a failure with reason RESTRICTED.
 */
package app.device

import atd.probe.ProbeBase
import atd.probe.ProbeResult.ProbeFailure
import atd.strings.StringDecryptor

class RestrictedProvider : ProbeBase() {

  override fun probe() = ProbeFailure(ProbeFailure.FailureReason.RESTRICTED)


  companion object {
    @JvmField
    val KEY: String = StringDecryptor.decrypt(-917244193279031L)
  }
}
