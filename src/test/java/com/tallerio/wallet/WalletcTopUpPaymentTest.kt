package com.tallerio.wallet

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.internal.WalletTopupMbReferenceFragment
import com.obsatro.online.sdk.common.internal.WalletTopupPaymentsFragment
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.start.BackendStandIn
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletcTopUpPaymentTest {

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun topUpOf20ByMbReferenceShowsTheReferenceFromTheBackend() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
            settle { activity.findViewById<MyTextView>(R.id.balanceTv)!!.text.isNotEmpty() }
            activity.findViewById<View>(R.id.topUpIv)!!.performClick()
            settle { activity.findViewById<View>(R.id.amount1Tv) != null }
            activity.findViewById<View>(R.id.amount1Tv)!!.performClick()
            activity.findViewById<View>(R.id.itemMbReferenceLl)!!.performClick()

            val reference = { activity.findViewById<MyTextView>(R.id.referenceTv)?.text?.toString().orEmpty() }
            settle { reference().isNotEmpty() }
            val method = FragmentManager.findFragment<Fragment>(activity.findViewById<View>(R.id.referenceTv)!!)
            assertTrue(method is WalletTopupMbReferenceFragment && method.parentFragment is WalletTopupPaymentsFragment)
            assertTrue(reference(), Regex("\\d{3} \\d{3} \\d{3}").matches(reference()))
            assertEquals("21800", activity.findViewById<MyTextView>(R.id.entityTv)!!.text.toString())
        }
    }

    @Test
    fun topUpByMbWaySendsTheRequestAndTheWalletIsCreditedOnlyOnConfirmation() {
        BackendStandIn().use { backend ->
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
            settle { activity.findViewById<MyTextView>(R.id.balanceTv)!!.text.isNotEmpty() }
            activity.findViewById<View>(R.id.topUpIv)!!.performClick()
            settle { activity.findViewById<View>(R.id.amount2Tv) != null }
            activity.findViewById<View>(R.id.amount2Tv)!!.performClick()
            activity.findViewById<View>(R.id.itemMyWayLl)!!.performClick()
            settle { activity.findViewById<MyPhoneNumber>(R.id.phoneNumberMbn) != null }
            activity.findViewById<MyPhoneNumber>(R.id.phoneNumberMbn)!!.setText("912345678")
            val pay = activity.findViewById<View>(R.id.saveBt)!!
            assertTrue(pay.isEnabled)
            pay.performClick()
            // Back on the top-up screen; the request waits on the backend until the phone confirms.
            settle { activity.findViewById<View>(R.id.phoneNumberMbn) == null }
            fun confirm(): Pair<Int, String> {
                val c = URL(backend.url + "standin/topups/top1/confirm").openConnection() as HttpURLConnection
                c.requestMethod = "POST"
                return c.responseCode to (if (c.responseCode == 200) c.inputStream else c.errorStream).reader().readText()
            }
            var confirmed = confirm()
            val end = System.currentTimeMillis() + 10_000
            while (confirmed.first != 200 && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                confirmed = confirm()
            }
            assertEquals(200, confirmed.first)
            assertTrue(confirmed.second, confirmed.second.contains("\"value\": 65.5"))
            assertEquals(404, confirm().first)
        }
    }
}
