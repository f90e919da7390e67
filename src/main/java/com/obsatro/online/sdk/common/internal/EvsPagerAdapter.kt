/*
 * Supplies pager pages, one per ActivePlace in places. Each page is inflated as a card that shows
 * the name, an image loaded through Glide and a count of chargers. Tapping a page passes its place
 * to listener. The adapter keeps each page's CardView in cardViews by position so getCardView can
 * return it, and clears that slot when the page is destroyed.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.tallerio.api.model.ActivePlace
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class EvsPagerAdapter(
    val context: Context,
    val listener: EvCallback
): PagerAdapterBase(), SizedAdapter {

    /**
     * Page data; getCount and getSize both read its size, so the pages follow this list.
     */
    var places = ArrayList<ActivePlace>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // Clears the slot so getCardView returns null for a page that is no longer shown.
        cardViews[position] = null
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the row view itself as the page key, so an identity check is
        // enough.
        return view === obj
    }

    /**
     * Base elevation for the cards; each card's maxCardElevation is eight times it, e.g. 2.0 gives
     * 16.0. If it is 0.0, the first card's own elevation replaces it.
     */
    var cardElevation = 2.0f //don't touch

    /**
     * Cards by page position; read through getCardView and set back to null in destroyItem.
     */
    val cardViews = arrayListOf<CardView?>()


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // Inflates without attaching, then adds the view to the container in the next step.
        val rowView = inflater.inflate(R.layout.item_group_evs_adapter, container, false)
        container.addView(rowView)
        val cardView = rowView.findViewById<CardView>(R.id.cardView)!!
        val item = places[position]
        // The click passes the place captured for this position rather than looking it up again
        // later.
        rowView.setOnClickListener {
            listener.onResult(item)
        }
        if (item != null) {
            val title = rowView.findViewById<View>(R.id.titleTv) as MyTextView
            val subTitle = rowView.findViewById<View>(R.id.subTitleTv) as MyTextView
            val imageView = rowView.findViewById<View>(R.id.imageIv) as ImageView
            val moreButton = rowView.findViewById<View>(R.id.moreIv) as ImageView
            moreButton.visibility = View.GONE

            item.name?.let { title.text = it }

            // The entry with id "addNewItem" always shows the default image and hides its
            // subtitle, keeping the subtitle's space.
            if (item.id == "addNewItem") {
                Glide.with(context)
                        .load(R.drawable.ic_placeholder_charger)
                        .placeholder(R.drawable.ic_placeholder_charger)
                        .centerCrop()
                        .into(imageView)
                subTitle.visibility = View.INVISIBLE
                moreButton.visibility = View.GONE
            }else {

                // A null or empty imageContent falls back to the placeholder drawable; otherwise
                // Glide loads imageContent and shows the placeholder while it loads.
                if (item.imageContent.isNullOrEmpty()) {
                    Glide.with(context)
                            .load(R.drawable.ic_placeholder_charger)
                            .placeholder(R.drawable.ic_placeholder_charger)
                            .centerCrop()
                            .into(imageView)
                } else {
                    Glide.with(context)
                            .load(item.imageContent)
                            .placeholder(R.drawable.ic_placeholder_charger)
                            .centerCrop()
                            .into(imageView)
                }

                // Charger count followed by a translated label; a null listChargers counts as 0.
                subTitle.text = "${item.listChargers?.count() ?: 0} ${BundleUtils.getTranslation(context, "myChargers_chargingPoints", subTitle.localizer)}"
            }
        }

        if (cardElevation == 0.0f) {
            cardElevation = cardView.cardElevation
        }
        cardView.maxCardElevation = cardElevation * 8
        cardViews[position] = cardView
        return rowView
    }

    override fun getSize(): Int = places.size

    override fun getCardView(position: Int): CardView? {
        return cardViews[position]
    }

    override fun getCount(): Int {
        return places.size
    }

}
