/*
 * Pages a list of fleets as card views for a view pager. instantiateItem inflates one card per
 * position, fills it from the fleet, and stores its CardView in cardViews at the same index.
 * getCardView and updateSubtitle later reach the card through that slot, and destroyItem removes
 * the view and nulls the slot. cardViews must already hold a slot (possibly null) for every
 * position, because cards are stored by index assignment, which throws when the index is missing.
 * getCount and getSize both report the fleet count.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.tallerio.api.model.Fleet
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class FleetPagerAdapter(
    @JvmField val context: FragmentActivity,
    val host: FleetOptionCallback
) : PagerAdapter(), CardViewProvider {

    @JvmField
    var clickListener: FleetClickListener? = null
    /**
     * A null entry still gets a page and a click listener, but keeps the layout's default text and
     * image.
     */
    var fleets: MutableList<Fleet?> = mutableListOf()
    val cardViews: MutableList<CardView?> = mutableListOf()
    /**
     * Starts at 2.5, and instantiateItem replaces it with the card's own elevation only when it is
     * 0. Every card's max elevation is eight times this value, so 2.5 gives 20.
     */
    var baseElevation = 2.5F

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        any: Any
    ) {
        container.removeView(any as View)
        // The slot is nulled, not removed, so later positions keep their indexes and getCardView
        // returns null for a destroyed page.
        cardViews.set(position, null)
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val layoutInflater: LayoutInflater = LayoutInflater.from(container.context)
        val view: View =
            layoutInflater.inflate(R.layout.item_group_evs_adapter, container, false)
        container.addView(view)
        val fleet = this.fleets[position]

        // Add view click listener to the individual view
        view.setOnClickListener(FleetItemClickListener(this@FleetPagerAdapter, fleet))

        if (fleet != null) {
            val titleMyTextView: MyTextView = view.findViewById(R.id.titleTv)!!
            val subTitleMyTextView: MyTextView = view.findViewById(R.id.subTitleTv)!!
            val imageIv: ImageView = view.findViewById(R.id.imageIv)!!
            val moreIv: ImageView = view.findViewById(R.id.moreIv)!!
            titleMyTextView.text = fleet.name ?: ""


            // The id "addNewItem" marks a placeholder card for creating a fleet. Its translated
            // title overrides the name, its subtitle is hidden but keeps its space, and its more
            // icon is removed from the layout.
            if (fleet.id == "addNewItem") {
                Glide.with(context).load(R.drawable.ic_placeholder_new_fleet_cars_white)
                    .placeholder(R.drawable.ic_placeholder_ev).centerCrop().into(imageIv)
                titleMyTextView.setTranslatedText("evs_new")
                subTitleMyTextView.visibility = View.INVISIBLE
                moreIv.visibility = View.GONE
            } else {
                // Fleets with no image content get the same white placeholder drawable as the
                // new-fleet card.
                if (fleet.imageContent.isNullOrEmpty()) {
                    Glide.with(context).load(R.drawable.ic_placeholder_new_fleet_cars_white)
                        .placeholder(R.drawable.ic_placeholder_ev)
                        .centerCrop()
                        .into(imageIv)
                } else {
                    Glide.with(context).load(fleet.imageContent)
                        .placeholder(R.drawable.ic_placeholder_ev)
                        .centerCrop()
                        .into(imageIv)
                }

                // A null or empty list counts as 0. For example, three EVs gives "3 " followed by
                // the translated label.
                val size = if (fleet.evs.isNullOrEmpty()) 0 else fleet.evs!!.size
                subTitleMyTextView.text =
                    "$size ${BundleUtils.getTranslation(context, "myEvs_evs", subTitleMyTextView.localizer)}"
                // Click listener for the more icon
                moreIv.setOnClickListener(FleetItemClickListener(fleet, this@FleetPagerAdapter))
            }
        }
        // The card is looked up after the content is filled, so its elevation and slot are set
        // whether or not the fleet is null.
        val cardView = view.findViewById<CardView>(R.id.cardView)!!
        if (baseElevation == 0f) {
            baseElevation = cardView.cardElevation
        }
        cardView.maxCardElevation = baseElevation * 8
        cardViews[position] = (cardView)
        return view
    }

    /**
     * Throws if the page at position is not currently instantiated, because getCardView then
     * returns null and the non-null assertion fails.
     */
    fun updateSubtitle(
        size: Int,
        position: Int
    ) {
        val view = getCardView(position)
        val subTitleMyTextView: MyTextView? = view?.findViewById<MyTextView>(R.id.subTitleTv)

        subTitleMyTextView!!.text =
            "$size ${BundleUtils.getTranslation(context, "myEvs_evs", subTitleMyTextView.localizer)}"
    }

    override fun getCardView(position: Int): CardView? {
        return cardViews[position]
    }

    override fun getCount(): Int {
        return fleets.size
    }

    override fun isViewFromObject(
        view: View,
        any: Any
    ): Boolean {
        // The page view itself is the key that instantiateItem returns, so an identity check
        // matches a view to its page.
        return view === any
    }

    override fun getSize(): Int {
        return fleets.size
    }

    fun getFleet(position: Int): Fleet? {
        return fleets[position]
    }

    interface FleetClickListener {
        fun onFleetClick(fleet: Fleet?)
    }
}
