/*
 * Observes several values for a ChargerFragment, and index chooses which kind each instance
 * handles. 0 sets the title text, and 1 swaps the filter icon depending on whether the FilterMap
 * is empty. Any other index treats the value as a Charger: a non-null charger is fetched by id and
 * type, while null closes the details panel, hiding the soft keyboard first if the panel was
 * showing.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.tallerio.api.model.Charger
import com.tallerio.api.model.FilterMap
import com.tallerio.gocharge.R

public class DetailObserver constructor(private val fragment: ChargerFragment, private val index: Int) :
    Observer {
    public override fun onChanged(t: Any?) {
        when (index){
            0 -> {
                val txt: String? = t as String?
                fragment.binding.titleTv.text = txt

            }
            1 -> {
                val map = t as FilterMap

                val context = fragment.context
                // Without an attached context no drawable can be loaded, so the icon stays as it
                // was.
                if (context != null)
                    fragment.binding.filterView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            if (!FilterMap().isEmpty(map)) R.drawable.ic_filter_selected else R.drawable.ic_filter
                        )
                    )


            }
            else -> {
                val charger: Charger? = t as Charger?
                if (charger != null) {
                    fragment.fetchCharger(charger.getId(), charger.getChargerType())
                } else {
                    // 0 equals View.VISIBLE, so the keyboard is hidden only while the panel is
                    // shown.
                    if (fragment.binding.contentDetailsLl.getVisibility() == 0) {
                        // Hide the soft keyboard before the details panel is closed
                        val mapView: View = fragment.binding.mapView
                        // Any exception from the service lookup or cast is swallowed, so the panel
                        // still closes.
                        try {
                            val systemService = mapView.context.getSystemService("input_method")
                            (systemService as InputMethodManager).hideSoftInputFromWindow(mapView.windowToken, 0)
                        } catch (e: Exception) {
                        }
                    }
                    // 8 equals View.GONE.
                    fragment.binding.contentDetailsLl.setVisibility(8)
                }

            }
        }
    }
}
