/*
 * Checks that each device probe reports the same value that Robolectric's application, resources
 * or Environment give directly, and that the global-setting probe fails until its setting exists.
 * Each result is cast to the ProbeSuccess kind its value has, so a failure or a wrong kind fails
 * the test with a ClassCastException.
 */
package app

import android.app.Application
import android.os.Environment
import android.provider.Settings
import app.device.RestrictedProvider
import app.device.SafeModeProvider
import app.display.DensityProvider
import app.display.DpiProvider
import app.display.YdpiProvider
import app.globalsettings.GlobalSettingProviderOne
import app.locale.LocaleCountProvider
import app.storage.StorageStateProvider
import atd.probe.ProbeResult.ProbeFailure
import atd.probe.ProbeResult.ProbeSuccess
import atd.strings.StringDecryptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmallProbesTest {
  private val app: Application = RuntimeEnvironment.getApplication()

  @Test
  fun probesReportTheApplicationsDevice() {
    val metrics = app.resources.displayMetrics
    assertEquals(metrics.density, (DensityProvider(app).probe() as ProbeSuccess.FloatValue).value)
    assertEquals(metrics.ydpi, (YdpiProvider(app).probe() as ProbeSuccess.FloatValue).value)
    assertEquals(
      app.resources.configuration.densityDpi,
      (DpiProvider(app).probe() as ProbeSuccess.IntValue).value,
    )
    // Only a lower bound is checked: at least one locale is configured.
    assertTrue((LocaleCountProvider(app).probe() as ProbeSuccess.IntValue).value >= 1)
    assertFalse((SafeModeProvider(app).probe() as ProbeSuccess.BooleanValue).value)
    assertEquals(
      Environment.getExternalStorageState(),
      (StorageStateProvider().probe() as ProbeSuccess.StringValue).value,
    )
    // RestrictedProvider's probe yields a failure directly, so its reason is read without a cast.
    assertEquals(ProbeFailure.FailureReason.RESTRICTED, RestrictedProvider().probe().reason)
  }

  @Test
  fun globalSettingProbeFailsWhenAbsentAndReportsWhenSet() {
    val probe = GlobalSettingProviderOne(app)
    assertEquals(
      ProbeFailure.FailureReason.NULL_OR_BLANK,
      (probe.probe() as ProbeFailure).reason,
    )
    // The key comes from StringDecryptor; once the setting is present, the same probe instance
    // returns a success instead of the NULL_OR_BLANK failure.
    Settings.Global.putString(app.contentResolver, StringDecryptor.decrypt(-917609265499191L), "")
    assertEquals("", (probe.probe() as ProbeSuccess.StringValue).value)
  }
}
