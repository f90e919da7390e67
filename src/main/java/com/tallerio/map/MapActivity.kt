package com.tallerio.map

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.fg
import com.obsatro.online.sdk.common.internal.gh3
import com.obsatro.online.sdk.common.internal.gr1
import com.obsatro.online.sdk.common.internal.nh0
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.r62

class MapActivity : r62() {

    private val viewModel: MapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.activity_map, null, false)
        val navHostFragment: FragmentContainerView? = o14.d1(view, R.id.nav_host_fragment)
        if (navHostFragment == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_fragment)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        setContentView(fg(view as ConstraintLayout, navHostFragment, 10).m())

        // Read the pending messages, then clear them so they are shown only once
        val preferences = viewModel.preferences
        // An empty stored string is treated the same as no messages.
        val stored = preferences.a.getString("local_data_messagesToShowing", "").takeIf { it != "" }
        val messages = stored?.takeIf { it.isNotEmpty() }
            ?.let { gr1.a_4.f(it) }
            ?.let { nh0.K1(it) }
            ?: ArrayList<String>()
        // Storing null removes the key, so the next read falls back to the default.
        preferences.a.edit().putString("local_data_messagesToShowing", null).apply()

        // Messages are shown in stored order.
        messages.forEach { message -> gh3.a.b(this, message) }

    }
}
