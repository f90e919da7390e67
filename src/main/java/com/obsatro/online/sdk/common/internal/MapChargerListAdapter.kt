/*
 * Binds chargers into RecyclerView rows that show a photo, a favourite heart, the name, the
 * distance, the network name and a two-column grid of plugs. A charger counts as a favourite when
 * its hardware id matches an entry in favourites at bind time. A row with no distance text starts
 * a directions request from the user location, and ChargerDistanceListener gets the result for
 * that holder. Taps on a row or its heart look up the charger by adapter position and go to
 * ChargerClickListener. setChargers replaces the whole list and rebinds every row.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.api.model.LatLng
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class MapChargerListAdapter(
    private val activity: FragmentActivity,
    private var chargers: List<Charger>,
    private val userLocation: LatLng?,
    private var favourites: List<ChargerFavourite>,
    private val listener: ChargerClickListener
) :
    RecyclerView.Adapter<MapChargerListAdapter.ChargerViewHolder>() {

    /**
     * A null argument is ignored and the current list stays. Otherwise toList takes a copy, so
     * later changes to the caller's list do not reach the adapter, and notifyDataSetChanged
     * rebinds all rows.
     */
    fun setChargers(chargers: List<Charger>?) {
        chargers?.let {
            this.chargers = it.toList()
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChargerViewHolder {
        // The view is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_charger_map_list,
            parent, false
        )
        return ChargerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return chargers.size
    }

    override fun onBindViewHolder(holder: ChargerViewHolder, position: Int) {
        val charger = chargers[position]

        val images = charger.getPhotos()
        // Only the first photo is used. A null or empty photo list passes a null url, with
        // ic_charger_default given as the default resource.
        val url =  if (images.isNullOrEmpty()) {
            null
        } else {
            images[0]
        }

        ViewUtils2.loadImage(
            activity,
            url,
            holder.photo,
            defaultResourceId = R.drawable.ic_charger_default,
            cacheKey = charger?.getImageCacheKey()
        )

        val heartView: ImageView? = holder.heart

        val hwId = charger.getHwId()
        // This is a linear scan of favourites on every bind, matching by hardware id.
        val isFavourite = favourites.any { it.getHwId() == hwId }
        val context = activity

        if (heartView != null && context != null) {
            // Both states use the same ic_filled_heart drawable. The selected and unselected looks
            // differ only through the theme of the wrapper, either HeartSelected or DefaultHeart.
            val stringResourceId = if (isFavourite) R.style.HeartSelected else R.style.DefaultHeart
            val wrapper = ContextThemeWrapper(context, stringResourceId)
            heartView.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_filled_heart, wrapper.theme)
            )
        }

        holder.name.text = charger.getName() ?: ""

        // Null or empty distance text starts a directions request that reports to
        // ChargerDistanceListener for this holder. No request is made without geometry or a user
        // location.
        val containsText = charger.getDistanceText()?.isNotEmpty() ?: false

        if (containsText) {
            holder.distance.text = charger.getDistanceText()!!
        } else {
            // Holders are recycled, so the text is cleared first. Without this, the previous row's
            // distance would show until the directions result arrives.
            holder.distance.text = ""

            val evLatLng = charger.getGeometry()?.let { EvDataConverter.geometryToEvLatLng(it) }

            evLatLng?.let {

                if(userLocation != null)
                    LocationUtilsKt.requestDirections(activity, userLocation, evLatLng, ChargerDistanceListener(holder, charger))

            }

        }

        holder.networkName.text = charger.getNetworkName() ?: ""

        // The layout manager and the plug adapter are replaced on every bind, so the nested plug
        // grid is rebuilt each time a row is bound.
        holder.recyclerView.layoutManager = GridLayoutManager(activity, 2)

        val plugs = charger.getPlugs() ?: ArrayList()
        holder.recyclerView.adapter = PlugListAdapter(activity, plugs, charger, charger.getAccessType())
    }


    inner class ChargerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val photo: ImageView = view.findViewById(R.id.photoIv)
        val heart: ImageView = view.findViewById(R.id.heartIv)
        val name: MyTextView = view.findViewById(R.id.nameTv)
        val distance: MyTextView = view.findViewById(R.id.distanceTv)
        val networkName: MyTextView = view.findViewById(R.id.networkNameTv)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)

        init {
            // These listeners are set once per holder and read adapterPosition only at click time.
            // getOrNull drops the click when the position is -1 (no position) or lies past the end
            // after setChargers has shrunk the list.
            view.setOnClickListener { chargers.getOrNull(adapterPosition)?.let { listener.onChargerSelected(it) } }
            heart.setOnClickListener { chargers.getOrNull(adapterPosition)?.let { listener.onFavouriteToggled(it) } }

        }
    }

    interface ChargerClickListener {
        fun onChargerSelected(charger: Charger)
        fun onFavouriteToggled(charger: Charger)
        fun onChargerDetailsClicked(charger: Charger)
    }
}
