/*
 * Pager adapter that inflates one card per point of interest, filling in name, distance from the
 * user, rating and photo. Page count comes from pois, and cardViews holds each page's CardView at
 * the same position. instantiateItem sets that slot, destroyItem clears it, and getCardView reads
 * it.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.tallerio.api.model.LatLng
import com.tallerio.api.model.Poi
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import java.util.ArrayList

class PoiPagerAdapter(val context: Context, val userLocation: LatLng?) : PagerAdapter(), CardViewProvider {

    var pois: ArrayList<Poi?> = ArrayList()

    /**
     * Slots are written with set and not add, so the list must already hold an entry for every
     * position before pages are created.
     */
    val cardViews: ArrayList<CardView?> = ArrayList()

    /**
     * Base elevation, with the maximum set to eight times it. If it is 0, it is replaced by the
     * first inflated card's own elevation.
     */
    var cardElevation: Float = 2f


    override fun destroyItem(container: ViewGroup, i: Int, `object`: Any) {
        container.removeView(`object` as View)
        // Clearing the slot makes getCardView return null for pages that are no longer shown.
        cardViews[i] = null
    }

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val layout = inflater.inflate(
            R.layout.item_place_adapter,
            container,
            false
        )

        container.addView(layout)

        val poi = pois[i]

        if (poi != null) {
            val photoIv = layout.findViewById<View>(R.id.photoIv) as ImageView
            val nameTv = layout.findViewById<View>(R.id.nameTv) as TextView
            val typeDistanceTv = layout.findViewById<View>(R.id.typeDistanceTv) as MyTextView
            val ratingb = layout.findViewById<View>(R.id.ratingb) as MaterialRatingBar

            poi.name?.let {
                nameTv.text =
                    it.toString()
            }

            // Cleared first, so a poi without geometry, location or user position shows an empty
            // distance.
            typeDistanceTv.text = ""

            poi.geometry?.let { geometry ->

                geometry.location?.let { location ->
                    val latLng = LatLng(location.lat!!, location.lng!!)
                    val origin = userLocation
                    // Stays null when userLocation is unknown, so no distance is set.
                    var distance: Double? = null
                    if (origin != null) {
                        // Haversine distance in kilometres
                        val dLat = Math.toRadians(origin.latitude - latLng.latitude)
                        val dLng = Math.toRadians(origin.longitude - latLng.longitude)
                        val halfLat = dLat / 2
                        val halfLng = dLng / 2
                        val latTerm = Math.sin(halfLat) * Math.sin(halfLat)
                        val cosProduct = Math.cos(Math.toRadians(origin.latitude)) * Math.cos(Math.toRadians(latLng.latitude))
                        // The longitude term is scaled by the cosines of both latitudes, so equal
                        // longitude gaps count for less toward the poles.
                        val h = Math.sin(halfLng) * (Math.sin(halfLng) * cosProduct) + latTerm
                        // Example: two points one degree of latitude apart on the same meridian
                        // give h ≈ 7.615e-5, so the angle is about 0.01745 rad and 6371 × 0.01745
                        // ≈ 111.2 km.
                        distance = 6371 * (Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 2)
                    }
                    distance?.let { dd ->
                        typeDistanceTv.setValue(dd)

                    }


                }

            }


            poi.rating?.let { rating ->
                ratingb.rating = rating.toFloat()
                // Disabled so the bar only displays the rating and does not accept input.
                ratingb.isEnabled = false
            }

            // Uses the icon when photos is null or empty.
            val photoReference = if(poi!!.photos.isNullOrEmpty()) poi.icon else poi.photos
            Glide.with(context)
                .load(photoReference)
                .placeholder(R.drawable.ic_placeholder_charger)
                .centerCrop()
                .into(photoIv)
        }


        // Looked up even when the poi is null, so every page still records its card.
        val cardView = layout.findViewById<View>(R.id.cardView) as CardView

        if (cardElevation == 0F) {
            cardElevation = cardView.cardElevation
        }

        // For example, a cardElevation of 2 gives a maximum of 16.
        cardView.setMaxCardElevation(cardElevation * 8)
        cardViews[i] = cardView

        return layout
    }

    override fun getCardView(i: Int): CardView? {
        return cardViews[i]
    }

    override fun getCount(): Int {
        return pois.size
    }

    override fun getSize(): Int {
        return pois.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
