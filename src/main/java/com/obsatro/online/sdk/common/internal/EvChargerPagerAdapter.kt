/*
 * Pager adapter that shows one card per Place in places. instantiateItem inflates a page, fills
 * its title, image and charger count, and stores its CardView in cardViews at that position.
 * destroyItem removes the page and clears that slot, so getCardView returns a card only while its
 * page is live. Both getCount and getSize report places.size, and positions index places directly.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallerio.api.model.Place
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class EvChargerPagerAdapter(val context: FragmentActivity, val repository: EvCallback) : PagerAdapterBase(), SizedAdapter {

    var places: ArrayList<Place> = ArrayList<Place>()
    /**
     * Stored for callers. The page click listeners are given the adapter and the place instead.
     */
    var listener: OnPlaceSelectedListener? = null

    /**
     * Starts at 2f. A caller can set it to 0f so that the first inflated card's own elevation is
     * used instead.
     */
    var baseElevation = DEFAULT_CARD_ELEVATION
    val cardViews = ArrayList<CardView?>()

    interface OnPlaceSelectedListener {
        fun onPlaceSelected()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // Drops the reference so getCardView returns null for a page that is no longer attached.
        cardViews[position] = null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var itemCl = LayoutInflater.from(container.context).inflate(R.layout.item_group_evs_adapter, container, false)
        container.addView(itemCl)

        var currentPlace: Place? = places.get(position)
        // The whole page gets a click listener even when the place at this position is null.
        itemCl.setOnClickListener(PlaceClickListener(this, currentPlace))

        currentPlace?.let {
            var titleTV = itemCl.findViewById<MyTextView>(R.id.titleTv)!!
            var subTitleTvTV = itemCl.findViewById<MyTextView>(R.id.subTitleTv)!!
            var imageIV = itemCl.findViewById<ImageView>(R.id.imageIv)!!
            var moreIV = itemCl.findViewById<ImageView>(R.id.moreIv)!!

            it.name?.let {
                titleTV.text = it
            }

            // The "addNewItem" entry shows only the placeholder image. INVISIBLE keeps the
            // subtitle's space in the layout, while GONE removes the more icon entirely.
            if (it.id == "addNewItem") {
                imageIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_charger))

                subTitleTvTV.visibility = View.INVISIBLE
                moreIV.visibility = View.GONE
            } else {
                // A null or empty imageContent uses the static placeholder without starting a
                // Glide load.
                if (it.imageContent == null || it.imageContent!!.isEmpty()) {
                    imageIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_charger))
                }
                else {
                    // Glide center-crops the image, caches every disk variant, shows the
                    // placeholder while loading and skips the fade animation.
                    Glide.with(context).load(it.imageContent).apply(RequestOptions.centerCropTransform())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .placeholder(R.drawable.ic_placeholder_charger).dontAnimate().into(imageIV)
                }

                val chargers = it.listChargers
                // Null and empty lists both count as 0. For example, 3 chargers produce "3 "
                // followed by the translated "myChargers_chargingPoints" text.
                val chargerCount = if (chargers == null || chargers.isEmpty()) 0 else chargers.size

                subTitleTvTV.text = chargerCount.toString() + " " + BundleUtils.getTranslation(context, "myChargers_chargingPoints", subTitleTvTV.localizer)
                moreIV.setOnClickListener(PlaceClickListener(it, this))
            }
        }

        val evCardView = itemCl.findViewById<CardView>(R.id.cardView)!!

        // Only reached when a caller has reset baseElevation to 0f. It then adopts the elevation
        // from the inflated layout.
        if (baseElevation == 0f) {
            baseElevation = evCardView.getCardElevation()
        }

        // Leaves room for the card to be raised. For example, a base of 2f gives a maximum of 16f.
        evCardView.maxCardElevation = baseElevation * MAX_ELEVATION_FACTOR
        cardViews[position] = evCardView
        return itemCl
    }


    override fun getCardView(position: Int): CardView? {
        return cardViews[position]
    }


    override fun getCount(): Int {
        return this.places.size
    }

    /**
     * instantiateItem returns the inflated view itself, so identity comparison matches a page to
     * its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getSize(): Int {
        return this.places.size
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside places.
     */
    fun getPlace(position: Int): Place
    = places.get(position)

    companion object {
        private val DEFAULT_CARD_ELEVATION = 2f
        private val MAX_ELEVATION_FACTOR = 8
    }
}
