/*
 * Shows charging sessions in a ViewPager, with one card per session giving the EV image, brand,
 * model, address and charger hardware id. Callers fill sessions directly. Each live page's
 * CardView is stored in cardViews at its position, so getCardView can reach it, and destroyItem
 * clears that slot. cardViews must already hold a slot for every position that gets instantiated,
 * because assigning by index does not grow an ArrayList.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.tallerio.api.model.ChargingSession
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class SessionPagerAdapter(val context: Context) : PagerAdapterBase(), SizedAdapter {
    var sessions = ArrayList<ChargingSession>()
    /**
     * This is the base elevation used to derive maxCardElevation. Starting at 2f gives a maximum
     * of 2 * 8 = 16.
     */
    private var cardElevation = 2f
    val cardViews = ArrayList<CardView?>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // Only the slot is cleared, so the list keeps its size and getCardView returns null for
        // pages the pager has dropped.
        cardViews[position] = null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // The view is inflated against container for its layout params, then added explicitly so
        // it becomes a child of the pager.
        val view = inflater.inflate(R.layout.item_ev_sessions_adapter, container, false)
        container.addView(view)

        val session = sessions[position]

        if (session != null) {
            val brandTextView = view.findViewById<MyTextView>(R.id.brandTv)!!
            val modelTextView = view.findViewById<MyTextView>(R.id.modelTv)!!
            val imageView = view.findViewById<ImageView>(R.id.imageIv)!!
            val subTitleTextView = view.findViewById<MyTextView>(R.id.subTitleTv)!!
            val chargerIdTextView = view.findViewById<MyTextView>(R.id.chargerIdTv)!!

            val imageContent = session.ev?.imageContent
            // Missing or empty image content makes Glide load the placeholder drawable as the
            // image itself, still with centerCrop.
            if (imageContent != null && imageContent.isNotEmpty()) {
                Glide.with(context)
                    .load(session.ev?.imageContent)
                    .placeholder(R.drawable.ic_placeholder_charger)
                    .centerCrop()
                    .into(imageView)
            } else {
                Glide.with(context)
                    .load(R.drawable.ic_placeholder_charger)
                    .placeholder(R.drawable.ic_placeholder_charger)
                    .centerCrop()
                    .into(imageView)
            }

            // Each text view is set only when its value is non-null; otherwise the freshly
            // inflated layout keeps its default text.
            session.ev?.brand?.let {
                brandTextView.text = it
            }

            session.ev?.model?.let {
                modelTextView.text = it
            }

            session.address?.let {
               subTitleTextView.text = it.toString()
            }

            session.hwId?.let {
                chargerIdTextView.text = it
            }
        }

        val cardView = view.findViewById<CardView>(R.id.cardView)!!

        // The elevation is taken from the card only when the stored value is 0f. With the initial
        // 2f it stays at 2, and every card gets a max of 16.
        if (cardElevation == 0f) {
            cardElevation = cardView.cardElevation
        }

        val max = cardElevation * 8

        cardView.maxCardElevation = max

        // This throws if cardViews has no slot at position yet.
        cardViews[position] = cardView
        return view
    }

    override fun getCardView(position: Int): CardView? {
        return cardViews[position]
    }

    override fun getCount(): Int {
        return sessions.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
