package com.tallerio.start

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import androidx.preference.PreferenceManager
import com.tallerio.landingpage.SplashScreenActivity
import com.tallerio.map.MapActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Runs the main looper until the activity starts another one; the splash's requests run on
     * other threads meanwhile.
     */
    private fun nextStarted(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        error("nothing was started")
    }

    /**
     * Creates the content providers the manifest declares, as Android does when the app's process
     * starts (Robolectric leaves that to the test).
     */
    private fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(
                Class.forName(provider.name) as Class<ContentProvider>, provider.authority
            )
        }
    }

    @Test
    fun storedTokenGoesStraightToTheMap() {
        BackendStandIn().use {
            startProviders()
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            assertEquals(MapActivity::class.java.name, nextStarted(splash).component!!.className)
        }
    }
}
