/*
 * Lists reference places in a RecyclerView. Each row shows an icon for the place's type, its name
 * and its address. Rows are inflated from one layout and filled in onBindViewHolder by position in
 * places.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.ReferencePlace
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class ReferencePlacesAdapter(
    val context: Context,
    var places: List<ReferencePlace>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReferencePlaceViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.adapter_details_reference_places, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return places.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ReferencePlaceViewHolder
        val item = places[position]
        // Example: type "HOME" gets the home icon and "WORK" gets the work icon. Any other value,
        // including lowercase or null, gets the generic pin.
        val icon = when (item.type) {
            "HOME" -> R.drawable.ic_home_run
            "WORK" -> R.drawable.ic_work
            else -> R.drawable.ic_type_other_pin
        }
        holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))
        holder.nameText.text = item.name
        // The address is displayed through its toString, so the row shows whatever that type
        // formats.
        holder.addressText.text = item.address.toString()
    }

    inner class ReferencePlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! make a layout that lacks one of these ids fail as soon as the holder is created.
         */
        var typeIcon: ImageView = view.findViewById(R.id.typeIv)!!
        var nameText: MyTextView = view.findViewById(R.id.nameTv)!!
        var addressText: MyTextView = view.findViewById(R.id.addressTv)!!
    }
}
