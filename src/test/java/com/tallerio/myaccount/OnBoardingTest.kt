/*
 * Starts the app fresh against the backend process and walks the first-run screens with Device,
 * from the onboarding through each walkthrough step to the web sign-in. It then checks the two
 * preferences that record those screens as shown. Each wait is a Device.settle on the top
 * activity, so the test moves on as soon as the expected screen is on top.
 */
package com.tallerio.myaccount

import androidx.preference.PreferenceManager
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewActivity
import com.tallerio.onboarding.OnBoardingActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import com.tallerio.walkthrough.WalkthroughActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A first run: the onboarding, then the walkthrough's steps, then the web sign-in the splash opened. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingTest {

    @Test
    fun firstRunGoesThroughOnboardingAndWalkthroughToTheSignIn() {
        BackendStandIn().use {
            val device = Device()
            device.start()
            device.settle { device.top is OnBoardingActivity }
            device.tap("startBt")
            device.settle { device.top is WalkthroughActivity }
            assertTrue(device.screen().contains("searchDialogTitleTv MyTextView \"Looking for a charging point?\""))
            var steps = 0
            // Taps next until the walkthrough is no longer on top, capped at 30 taps so a step
            // that never advances ends the loop instead of hanging. Each tap is followed by settle
            // with quietMs = 100.
            while (device.top is WalkthroughActivity && steps++ < 30) {
                device.tap("nextButton")
                device.settle(quietMs = 100)
            }
            device.settle { device.top is LoginWebViewActivity }
            assertTrue(device.top is LoginWebViewActivity)
            // Both are kept as shown: the next start goes straight to the sign-in.
            val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            // Both reads default to false, so these asserts pass only if the app itself stored
            // true.
            assertTrue(prefs.getBoolean("local_data_preferenceIsShowingOnBoarding", false))
            assertTrue(prefs.getBoolean("local_data_preferenceIsShowingWalkThrough", false))
        }
    }
}
