/*
 * Reacts to fleet events through the pager adapter. Selecting a fleet fills its card's title and
 * image, and changing a fleet moves the host pager to that fleet's position. Both handlers find
 * the fleet's position by its index in the adapter's fleets list.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tallerio.api.model.Fleet
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class FleetItemBinder(private val fleetAdapter: FleetPagerAdapter) : FleetDetailsFragment.Listener {
    override fun onFleetSelected(fleet: Fleet) {
        var itemView = fleetAdapter.getCardView(fleetAdapter.fleets.indexOf(fleet))
        val titleView = itemView?.findViewById<View>(R.id.titleTv) as MyTextView
        val imageView = itemView?.findViewById<View>(R.id.imageIv) as ImageView
        // A null name leaves the current title in place.
        fleet.name?.let { titleView.text = it }
        // Null or empty image content loads the fleet-cars drawable instead. Either way, the
        // warning drawable shows while the image loads.
        if (fleet.imageContent.isNullOrEmpty()) {
            Glide
                    .with(fleetAdapter.context)
                    .load(R.drawable.ic_placeholder_new_fleet_cars_white)
                    .placeholder(R.drawable.place_holder_warning)
                    .centerCrop()
                    .into(imageView)

        } else {
            Glide
                    .with(fleetAdapter.context)
                    .load(fleet.imageContent)
                    .placeholder(R.drawable.place_holder_warning)
                    .centerCrop()
                    .into(imageView)
        }
    }

    override fun onFleetChanged(fleet: Fleet) {
        val index = fleetAdapter.fleets.indexOf(fleet)
        fleetAdapter.host.setCurrentItem(index)
    }
}
