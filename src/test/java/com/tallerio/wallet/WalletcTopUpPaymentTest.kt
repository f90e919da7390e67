package com.tallerio.wallet

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.obsatro.online.sdk.common.internal.WalletTopupMbReferenceFragment
import com.obsatro.online.sdk.common.internal.WalletTopupPaymentsFragment
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.start.BackendStandIn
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
}
