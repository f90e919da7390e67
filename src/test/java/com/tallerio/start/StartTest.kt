package com.tallerio.start

import androidx.preference.PreferenceManager
import com.tallerio.map.MapActivity
import com.tallerio.onboarding.OnBoardingActivity
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun storedTokenGoesStraightToTheMap() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            // The map screen's fragment is not in the build yet, so the map is not opened here.
            val device = Device(opens = { it.component?.className != MapActivity::class.java.name })
            device.start()
            device.settle { device.started.isNotEmpty() }
            assertEquals(MapActivity::class.java.name, device.started.last().component!!.className)
        }
    }

    @Test
    fun newUserSignsInOnTheWebAndReachesTheMap() {
        BackendStandIn().use {
            val device = Device(opens = { it.component?.className != MapActivity::class.java.name })
            device.start()
            // A first run shows the onboarding over the sign-in; the user leaves it.
            device.settle { device.top is OnBoardingActivity }
            device.back()
            device.settle { device.top is LoginWebViewActivity && device.screen().contains("web:password") }
            assertTrue(device.type("web:username", "ana") && device.type("web:password", "ana-pass"))
            device.tap("web:submit")
            device.settle { device.started.any { it.component?.className == MapActivity::class.java.name } }
            assertEquals(MapActivity::class.java.name, device.started.last().component!!.className)
            assertNotNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("evio_api_token", null))
        }
    }
}
