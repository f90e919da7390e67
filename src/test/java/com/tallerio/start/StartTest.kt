package com.tallerio.start

import androidx.preference.PreferenceManager
import com.tallerio.map.MapActivity
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewActivity
import org.junit.Assert.assertEquals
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
    fun noTokenOpensTheWebSignIn() {
        BackendStandIn().use {
            // The sign-in screen's fragment is not in the build yet, so it is not opened here.
            val device = Device(opens = { it.component?.className != LoginWebViewActivity::class.java.name })
            device.start()
            device.settle { device.started.isNotEmpty() }
            assertEquals(LoginWebViewActivity::class.java.name, device.started.first().component!!.className)
        }
    }
}
