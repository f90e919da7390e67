package com.tallerio.contracts

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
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
class ContractsTest {

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.text(id: Int): String = findViewById<TextView>(id)?.text?.toString().orEmpty()

    /** The contracts as the account menu opens them, for the seed user. */
    private fun openContracts(): ContractsActivity {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("evio_api_token", "seed-token-u1").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), ContractsActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        return Robolectric.buildActivity(ContractsActivity::class.java, intent).setup().get()
    }

    private fun openSeedContract(activity: ContractsActivity) {
        settle { activity.text(R.id.nameTv) == "Ana Silva" }
        assertEquals("Ana Silva", activity.text(R.id.nameTv))
        activity.findViewById<View>(R.id.imageContractIv)!!.let { (it.parent as View).performClick() }
        settle { activity.findViewById<View>(R.id.cardNumberTv) != null }
    }

    @Test
    fun theContractsListShowsTheSeedContractAndItsDetails() {
        BackendStandIn().use {
            val activity = openContracts()
            openSeedContract(activity)
            assertEquals("PTGOC00000001", activity.text(R.id.cardNumberTv))
            val networks = activity.findViewById<android.view.ViewGroup>(R.id.networksLl)!!
            assertEquals(3, networks.childCount)
            assertEquals("MOBI.E", networks.getChildAt(1).findViewById<TextView>(R.id.networkNameTv)!!.text.toString())
            assertTrue(activity.findViewById<View>(R.id.requestPhysicalCardBt)!!.visibility == View.VISIBLE)
        }
    }
}
