/*
 * Tests WalletActivity and its fragments directly, built with Robolectric.buildActivity, with
 * BackendStandIn serving the data. When a test needs a signed-in user, signIn stores the seed
 * token before the activity is built. settle polls the main looper for up to 15 seconds and idles
 * once more at the end, so even settle { true } runs pending main-thread work before the
 * assertions.
 */
package com.tallerio.wallet

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.internal.WalletTopUpFragment
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.myaccount.login_create_account.CreateAccountActivity
import com.tallerio.start.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The final idle runs work posted by the last check, or left pending when the wait timed
        // out.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
    }

    @Test
    fun walletShowsTheBalanceAndSavesTheAutomaticRecharge() {
        BackendStandIn().use {
            signIn()
            // setup drives create, start and resume, so the wallet begins loading right away.
            val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
            val balance = activity.findViewById<MyTextView>(R.id.balanceTv)!!
            settle { balance.text.isNotEmpty() }
            assertEquals("25.50 EUR", balance.text.toString())

            // The fragment found by its tag gives the same view model that the switch writes
            // through.
            val viewModel = (activity.supportFragmentManager.findFragmentByTag("WalletFragment") as WalletFragment).viewModel
            activity.findViewById<SwitchCompat>(R.id.switchAutoTopUpSc)!!.performClick()
            // The flag changes only after the backend answers, so this polls instead of asserting
            // at once.
            settle { viewModel.walletLiveData.value?.autoRecharger == true }
            assertEquals(true, viewModel.walletLiveData.value?.autoRecharger)
        }
    }

    @Test
    fun topUpTakesAPresetOrACustomAmountOfAtLeastTheSmallest() {
        BackendStandIn().use {
            signIn()
            val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
            settle { activity.findViewById<MyTextView>(R.id.balanceTv)!!.text.isNotEmpty() }
            activity.findViewById<View>(R.id.topUpIv)!!.performClick()
            settle { activity.supportFragmentManager.findFragmentByTag("TopUpFragment") != null }
            val topUp = activity.supportFragmentManager.findFragmentByTag("TopUpFragment") as WalletTopUpFragment

            activity.findViewById<View>(R.id.amount2Tv)!!.performClick()
            // The second preset amount sets the counter to 40.
            assertEquals(40, topUp.viewModel.counterFlow.value)

            activity.findViewById<MyEditText>(R.id.customAmountEt)!!.editText.setText("15")
            // A typed custom amount replaces the preset value in counterFlow.
            assertEquals(15, topUp.viewModel.counterFlow.value)
            activity.findViewById<View>(R.id.itemMbReferenceLl)!!.performClick()
            // settle { true } only idles the looper so that the click's work finishes.
            settle { true }
            assertEquals(7, topUp.viewModel.setPaymentMethod)
            // The custom 15 is below the smallest amount allowed, so amountLessThanMin returns
            // true.
            assertTrue(topUp.viewModel.amountLessThanMin())
        }
    }

    @Test
    fun signedOutUserIsSentToCreateAnAccountInsteadOfTheTopUp() {
        BackendStandIn().use {
            // No signIn here, so no token is stored and the user is signed out.
            val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.topUpIv)!!.performClick()
            settle { true }
            // Tapping top-up starts CreateAccountActivity for a result, and no TopUpFragment is
            // added.
            assertEquals(CreateAccountActivity::class.java.name,
                shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
            assertNull(activity.supportFragmentManager.findFragmentByTag("TopUpFragment"))
        }
    }
}
