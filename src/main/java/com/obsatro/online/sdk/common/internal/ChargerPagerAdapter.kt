/*
 * Builds one pager page per charger: each page inflates a card, fills it with the charger's photo,
 * name, network, distance, plug grid and position counter, and is stored by position in cardViews
 * so getCardView and refreshHeart can reach it later. Favourite state is looked up in favourites
 * by hwId, both when the heart is drawn and when it is tapped. destroyItem removes the page and
 * clears its slot. Distance is printed directly when the charger carries one; otherwise it is
 * filled in later from a directions request starting at userLocation.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.api.model.LatLng
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

/**
 * Replacing favourites does not redraw hearts already on screen; refreshHeart must be called for
 * each affected charger.
 */
class ChargerPagerAdapter(val context: FragmentActivity, val userLocation: LatLng?, var favourites: List<ChargerFavourite>, val itemListener: ((Charger, Boolean) -> Unit)?) : PagerAdapterBase(), SizedAdapter {
    var listener: ChargerSelectionListener? = null

    var chargers = ArrayList<Charger>()

    var cardElevation = 2.0f

    /**
     * One slot per page position, set in instantiateItem and reset to null in destroyItem, so
     * getCardView returns null for pages not currently built.
     */
    val cardViews = ArrayList<CardView?>()

    override fun getCount() = chargers.size

    /**
     * instantiateItem returns the inflated view itself as the page key, so an identity check is
     * enough to match them.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.adapter_charger_map_map_list, container, false)
        container.addView(view)

        val charger = chargers[position]

        view.setOnClickListener { listener?.onChargerSelected(charger) }

        charger?.let {
            val photoIv = view.findViewById<ImageView>(R.id.photoIv)!!
            val heartIv = view.findViewById<ImageView>(R.id.heartIv)!!
            val nameTv: TextView = view.findViewById<MyTextView>(R.id.nameTv)!!
            val distanceTv: TextView = view.findViewById<MyTextView>(R.id.distanceTv)!!
            val networkNameTv: TextView = view.findViewById<MyTextView>(R.id.networkNameTv)!!
            val plugRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
            val currentNumberTv = view.findViewById<MyTextView>(R.id.currentNumberTv)!!
            val totalItemsTv = view.findViewById<MyTextView>(R.id.totalItemsTv)!!

            // The charger id stored as a tag is what refreshHeart matches on to find this card
            // later.
            view.findViewById<ImageView>(R.id.heartIv)!!.tag = charger.id

            // Photo
            val photoUrl = charger.images?.takeIf { it.isNotEmpty() }?.get(0)
            // Uses the first image, or the default drawable when images is null or empty; the same
            // drawable shows while loading.
            Glide.with(context).load(photoUrl ?: R.drawable.ic_charger_default).placeholder(R.drawable.ic_charger_default).into(photoIv)

            // Favourite state
            updateHeartIcon(heartIv, charger.hwId)

            // Favourite click
            heartIv.setOnClickListener { itemListener?.invoke(charger, favourites.any { it.hwId == charger.hwId }) }

            // Name
            (charger.name ?: "").also { nameTv.text = it }

            // Distance
            if (charger.distance == null) {
                // Only reached when the charger has no distance; if geometry or userLocation is
                // null, distanceTv keeps its layout text.
                val endLatLng = charger.geometry?.let { EvDataConverter.geometryToEvLatLng(it) }
                if (null != endLatLng && null != userLocation) {
                    // The text is set asynchronously by ChargerTextCallback once directions
                    // return.
                    LocationUtilsKt.requestDirections(context, userLocation, endLatLng, ChargerTextCallback(distanceTv, charger))
                }
            } else {
                // Formats with the default locale, e.g. 3.456 becomes "3.5 km", or "3,5 km" where
                // a comma is the decimal separator.
                distanceTv.text = String.format("%.1f km", charger.distance)
            }

            // Network name
            (charger.network ?: "").also { networkNameTv.text = it }

            // Plugs
            plugRecyclerView.layoutManager = GridLayoutManager(context, 2)
            // A null plug list becomes an empty grid and a null accessType an empty string.
            val plugAdapter = PlugListAdapter(context, charger.plugs ?: mutableListOf(), charger, charger.accessType.orEmpty())
            plugRecyclerView.adapter = plugAdapter

            // Position and total items count
            val currentNumber = chargers.indexOf(charger) + 1
            currentNumberTv.setNumber(currentNumber)
            totalItemsTv.setNumber(chargers.size)
        }

        // Card view
        val cardView = view.findViewById<View>(R.id.cardView)!! as CardView

        // dynamic card elevation
        if (cardElevation == 0f) {
            // The card's own elevation from the layout is taken only when cardElevation is 0f.
            cardElevation = cardView.cardElevation
        }
        // Maximum elevation is eight times the base, e.g. 2.0 gives 16.0.
        cardView.maxCardElevation = cardElevation * 8

        // Card list
        cardViews[position] = cardView

        return view
    }

    /**
     * Update the custom heart icon and style based on favorite status.
     */
    private fun updateHeartIcon(heartIv: android.widget.ImageView, chargerHwId: String?) {
        val ctx = context ?: return
        // Same hwId matching as the tap handler; a null hwId matches a favourite whose hwId is
        // also null.
        val isFavourite = favourites.any { it.hwId == chargerHwId }
        val themeId = if (isFavourite) R.style.HeartSelected else R.style.DefaultHeart
        val wrapped = ContextThemeWrapper(ctx, themeId)
        // Both states use the same drawable; only the wrapping theme style changes its look.
        heartIv.setImageDrawable(ResourcesCompat.getDrawable(ctx.resources, R.drawable.ic_filled_heart, wrapped.theme))
    }

    /**
     * Refreshes the heart icon on the card of the given charger.
     */
    fun refreshHeart(charger: Charger) {
        // Checks every live card, so each card whose tag equals the charger id is redrawn.
        for (cardView in cardViews) {
            if (cardView == null) continue
            val chargerIdView = cardView.findViewById<android.widget.ImageView?>(R.id.heartIv)?.tag
            if (chargerIdView == charger.id) {
                val heartIv = cardView.findViewById<android.widget.ImageView>(R.id.heartIv)!!
                updateHeartIcon(heartIv, charger.hwId)
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
        // Clearing the slot keeps refreshHeart and getCardView from touching a detached card.
        cardViews[position] = null
    }

    override fun getCardView(position: Int): CardView? {
        return cardViews[position]
    }

    override fun getSize(): Int {
        return chargers.size
    }

    interface ChargerActionListener {
        fun onFavouriteClick(charger: Charger)
        fun onChargerClick(charger: Charger)
    }

    interface ChargerSelectionListener {
        /**
         * Called with the page's charger whenever the whole card is tapped.
         */
        fun onChargerSelected(charger: Charger?)
    }
}
