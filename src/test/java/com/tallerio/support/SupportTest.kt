/*
 * Follows the questions icon on the map's right menu to SupportActivity, then into the FAQ list,
 * whose topics come from the backend's seed. It checks a topic's title and that its answers stay
 * hidden until the topic's title row is clicked. After the click, the answer text must appear on
 * the screen.
 */
package com.tallerio.support

import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.gocharge.R
import com.tallerio.map.MapActivity
import com.tallerio.start.BackendStandIn
import com.tallerio.start.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SupportTest {

    @Test
    fun questionsIconShowsTheFaqsFromTheBackendAndOpensAnAnswer() {
        BackendStandIn().use {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("evio_api_token", "seed-token-u1").commit()
            val device = Device()
            device.start()
            device.settle { device.top is MapActivity }
            device.tap("rightMenuIv")
            device.settle()
            device.tap("questionsIv")
            // The wait includes the "FAQs" text because the support screen fills its cards after
            // opening.
            device.settle { device.top is SupportActivity && device.screen().contains("FAQs") }
            device.tap("cardFaqsCv")
            device.settle()
            val topics = device.top!!.findViewById<RecyclerView>(R.id.recyclerView)!!
            // The seed's one FAQ (type 013), closed until its title is tapped.
            assertEquals(1, topics.childCount)
            val row = topics.getChildAt(0)
            assertEquals("Which payment methods can I use?", row.findViewById<TextView>(R.id.titleTv)!!.text.toString())
            // Each row holds a nested list with the same id; searching from the row, rather than
            // from the activity, finds the row's answers and not the outer topic list.
            val answers = row.findViewById<RecyclerView>(R.id.recyclerView)!!
            assertEquals(View.GONE, answers.visibility)
            // Clicking the title row opens the topic; settling afterwards lets the answers list
            // become visible.
            row.findViewById<View>(R.id.contentTitleLl)!!.performClick()
            device.settle()
            assertEquals(View.VISIBLE, answers.visibility)
            assertTrue(device.screen().contains("The wallet, topped up by MB reference or MB WAY"))
        }
    }
}
