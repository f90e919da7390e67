/*
 * Supplies one ViewPager page per EV in adapterItems, inflating a card that shows the brand,
 * model, licence plate and image. Each page's CardView is stored by position in cardViews so that
 * getCardView can serve CardViewProvider callers, and the entry is set back to null when the page
 * is destroyed. mode chooses the extra controls: mode 1 wires a primary badge and a more button,
 * and mode 2 hides the more button. Taps go to EvCardClickListener with an action code per view.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.tallerio.api.model.Ev
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class EvCardPagerAdapter(
    @JvmField val activity: FragmentActivity?,
    mainFragment: Fragment,
    @JvmField val optionsListener: EvOptionsMenuFragment.OptionsMenuListener?,
    val mode: Int,
    var selectedFlag: Boolean?,
) : PagerAdapter(),
    CardViewProvider {
    @JvmField var adapterListener: OnEvAdapterListener? = null
    @JvmField var adapterItems: MutableList<Ev> = mutableListOf()
    /**
     * Setting this to 0 makes the first instantiated card's own elevation be adopted.
     * maxCardElevation is eight times this value, so the default 2 gives 16.
     */
    var cardElevation = 2f
    val cardViews = mutableListOf<CardView?>()

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any,
    ) {
        container.removeView(obj as View)
        cardViews[position] = null
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int,
    ): Any {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(R.layout.item_details_evs_adapter, container, false)
        container.addView(view)
        val ev = adapterItems[position]

        // Action 0 is a tap on the whole card; the primary badge uses 1 and the more button uses
        // 2.
        view.setOnClickListener(EvCardClickListener(this, ev, 0))

        if (null != ev) {
            val brandTv = view.findViewById<MyTextView>(R.id.brandTv)!!
            val modelTv = view.findViewById<MyTextView>(R.id.modelTv)!!
            val subTitleTv = view.findViewById<MyTextView>(R.id.subTitleTv)!!
            val imageIv = view.findViewById<ImageView>(R.id.imageIv)!!
            val moreIv = view.findViewById<ImageView>(R.id.moreIv)!!
            val primaryTv = view.findViewById<MyTextView>(R.id.primaryTv)!!
            brandTv.text = ev.brand ?: ""
            modelTv.text = ev.model ?: ""
            subTitleTv.text = ev.licensePlate ?: ""
            // The image load is tied to the activity, which must be non-null here or the !!
            // throws.
            Glide
                .with(activity!!)
                .load(ev.imageContent)
                .placeholder(R.drawable.ic_placeholder_ev)
                .centerCrop()
                .into(imageIv)

            // Any mode other than 1 or 2 leaves the badge and the more button as the layout
            // defines them.
            when (mode) {
                1 -> {
                    // The EV id is stored as the badge's tag, so the view itself carries which EV
                    // it belongs to.
                    primaryTv.tag = ev.evId
                    val primary: Boolean? = ev.primaryEV
                    if (primary == true) {
                        primaryTv.setBackgroundResource(R.drawable.all_rounded_corner20_blue)
                    } else {
                        primaryTv.setBackgroundResource(R.drawable.all_rounded_corner20_gray)
                    }
                    primaryTv.setOnClickListener(EvCardClickListener(this, ev, 1))

                    primaryTv.visibility = View.VISIBLE
                    moreIv.setOnClickListener(EvCardClickListener(this, ev, 2))
                    // INVISIBLE keeps the button's space in the layout; the button shows when
                    // selectedFlag is null or false.
                    moreIv.visibility = if (selectedFlag != true) View.VISIBLE else View.INVISIBLE
                }
                2 -> {
                    moreIv.visibility = View.INVISIBLE
                }
            }
        }

        val cardView: CardView = view.findViewById(R.id.cardView)!!
        if (cardElevation == 0f) {
            cardElevation = cardView.cardElevation
        }
        cardView.maxCardElevation = cardElevation * 8

        cardViews[position] = cardView
        return view
    }

    override fun getCardView(position: Int): CardView? = cardViews[position]

    /**
     * Page count comes from adapterItems, so a page exists for every EV in the list.
     */
    override fun getCount(): Int = adapterItems.size

    /**
     * Pages are the inflated views themselves, so an identity check matches what instantiateItem
     * returned.
     */
    override fun isViewFromObject(
        view: View,
        obj: Any,
    ): Boolean = view === obj

    override fun getSize(): Int = adapterItems.size

    /**
     * onItemSelected has an empty default body, so implementers override it only if they need it.
     */
    interface OnEvAdapterListener {
        fun onItemSelected(item: Any) {}
    }
}
