/*
 * Checks MyPhoneNumber as inflated from the change-phone-number layout inside a real activity,
 * covering how it assembles the full number, its after-text listener, its validation and its clear
 * icon.
 */
package com.tallerio.components

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.gocharge.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneTest {

    /**
     * The change-phone-number screen's field, inflated in a Hilt activity: injected through the
     * view component, it gives the number with its country code, checks a Portuguese number, and
     * its error icon clears a wrong one.
     */
    @Test
    fun phoneNumberFieldGivesTheFullNumberAndChecksIt() {
        // setup runs the activity through its lifecycle before the layout is inflated with it as
        // context.
        val activity = Robolectric.buildActivity(RealSessionsStatusActivity::class.java).setup().get()
        val screen = LayoutInflater.from(activity).inflate(R.layout.fragment_change_phone_number, null)
        val phone = screen.findViewById<MyPhoneNumber>(R.id.phoneNumberEt)!!
        assertNotNull(phone.translator)

        val edits = mutableListOf<String>()
        phone.setAfterTextChanged(object : MyEditText.AfterTextChangedListener {
            override fun onAfterTextChanged(s: String) {
                edits.add(s)
            }
        })
        // The country code is set before the text, and getFullNumber joins the two with no
        // separator: "+351" and "912345678" give "+351912345678".
        phone.setCountryCode("+351")
        phone.setText("912345678")
        assertEquals("+351912345678", phone.getFullNumber())
        // Only the typed text reaches the listener, and setting the country code records no edit.
        assertEquals(listOf("912345678"), edits)
        assertTrue(phone.validate())

        phone.setText("12345")
        // Five digits fail validation, which makes the clear icon visible.
        assertFalse(phone.validate())
        val remove = phone.findViewById<ImageView>(R.id.imageRight)!!
        assertEquals(View.VISIBLE, remove.visibility)
        remove.performClick()
        // The click empties the number and hides the icon again.
        assertEquals("", phone.getNumber())
        assertEquals(View.GONE, remove.visibility)
    }
}
