/*
 * Hosts the map screen's navigation fragment and, on each creation, shows pending messages saved
 * in preferences as long toasts. Before binding, the layout is checked for nav_host_fragment. The
 * stored JSON list is read and its key cleared before any toast appears.
 */
package com.tallerio.map

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.tallerio.gocharge.R
import androidx.viewbinding.ViewBindings
import com.tallerio.gocharge.databinding.ActivityMapBinding
import com.obsatro.online.sdk.common.internal.FormatUtils
import com.obsatro.online.sdk.common.internal.HiltComponentActivity

class MapActivity : HiltComponentActivity() {

    private val viewModel: MapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_map, null, false)
        val navHostFragment: FragmentContainerView? = ViewBindings.findChildViewById(view, R.id.nav_host_fragment)
        // A missing container fails with its resource name instead of causing a later null access.
        if (navHostFragment == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_fragment)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        setContentView(ActivityMapBinding.bind(view as ConstraintLayout).root)

        // Read the pending messages, then clear them so they are shown only once
        val preferences = viewModel.preferences
        // A missing key and an empty string both become null, which gives an empty list. For
        // example, ["a","b"] gives two toasts.
        val stored = preferences.prefs.getString("local_data_messagesToShowing", "").takeIf { it != "" }
        val messages = stored?.takeIf { it.isNotEmpty() }
            ?.let { ArrayList(FormatUtils.json.decodeFromString<List<String>>(it)) }
            ?: ArrayList<String>()
        // Writing null removes the key. If the JSON fails to decode, the exception comes before
        // this line, so the key stays.
        preferences.prefs.edit().putString("local_data_messagesToShowing", null).apply()

        // Messages are shown in stored order, as toasts. (The app's own toast, Analytics.showToast,
        // is not in the build yet.)
        messages.forEach { message -> Toast.makeText(this, message, Toast.LENGTH_LONG).show() }

    }
}
