/*
 * Binds a list of fleets to view pager pages, each a card showing a fleet's image, name and
 * vehicle count, or an add-new tile. Pages are inflated in instantiateItem and removed in
 * destroyItem. cardViews keeps each live page's CardView by position so getCardView can raise the
 * active card. getCount and getSize both report fleets.size.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.tallerio.api.model.Fleet
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class OtherEvsFleetPagerAdapter(
    val context: FragmentActivity?,
    val callback: EvCallback?
) : PagerAdapterBase(), SizedAdapter {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // Clearing the slot makes getCardView return null for pages the pager has dropped.
        cardViews[position] = null
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works because instantiateItem returns the inflated layout itself as
        // the page key.
        return view === `object`
    }

    var fleets: ArrayList<Fleet?> = ArrayList()

    override fun getCount(): Int {
        return fleets.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val layout = inflater.inflate(
            R.layout.item_group_evs_adapter, container,
            false
        )
        container.addView(layout)
        // Set the relevant data
        val position2 = fleets[position]
        // The whole card gets a click listener even when the fleet entry is null; only the view
        // binding below is skipped.
        layout.setOnClickListener(FleetClickListener(this, position2))
        if (position2 != null) {
            val titleTv = layout.findViewById<View>(R.id.titleTv) as MyTextView
            val subTitleTv = layout.findViewById<View>(R.id.subTitleTv) as MyTextView
            val imageIv = layout.findViewById<View>(R.id.imageIv) as ImageView
            val moreIv = layout.findViewById<View>(R.id.moreIv) as ImageView
            titleTv.text = position2.name ?: ""
            // A fleet whose id is addNewItem acts as a sentinel tile: it shows the new-fleet image
            // and translated label and hides the subtitle and overflow icon.
            if (position2.id == "addNewItem") {
                // context must be non-null whenever a non-null fleet is bound, since every Glide
                // call in this block asserts it.
                Glide.with(context!!).load(R.drawable.ic_placeholder_new_fleet_cars_white).placeholder(R.drawable.ic_placeholder_ev).centerCrop().into(imageIv)
                titleTv.setTranslatedText("evs_new")
                subTitleTv.visibility = View.INVISIBLE
                moreIv.visibility = View.GONE
            } else {
                if (position2.imageContent.isNullOrEmpty()) {
                    Glide.with(context!!).load(R.drawable.ic_placeholder_new_fleet_cars_white).placeholder(R.drawable.ic_placeholder_ev).centerCrop().into(imageIv)
                } else {
                    Glide.with(context!!).load(position2.imageContent).placeholder(R.drawable.ic_placeholder_ev).centerCrop().into(imageIv)
                }
                // A null or empty evs list counts as 0; with 3 vehicles the subtitle reads 3
                // followed by the translated myEvs_evs text.
                val total = if (position2.evs.isNullOrEmpty()) 0 else position2.evs!!.size
                subTitleTv.text = (total.toString() + " " +
                        BundleUtils.getTranslation(
                            context,
                            "myEvs_evs",
                            subTitleTv.localizer
                        ))
                moreIv.setOnClickListener(FleetClickListener(position2, this))
            }
        }

        val cardView = layout.findViewById<View>(R.id.cardView) as CardView
        // With the default of 2f this branch is skipped and the max elevation becomes 2 × 8 = 16;
        // the layout's own elevation is read only when the field has been set to 0.
        if (cardElevation == 0f) {
            cardElevation = cardView.cardElevation
        }
        // Set the max elevation calculated above, multiplied by 8 to highlight the active item
        cardView.setMaxCardElevation(cardElevation * 8)
        cardViews[position] = cardView
        return layout
    }

    var cardElevation = 2f
    val cardViews: ArrayList<CardView?> = ArrayList()

    override fun getSize(): Int {
        return fleets.size
    }

    override fun getCardView(position: Int): CardView? {
        return cardViews[position]
    }
}
