package com.obsatro.online.sdk.common.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.tallerio.api.model.Ev
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

/**
 * The EV details' cards, one page per EV: photo, name, licence plate, the main-EV mark (a tap makes
 * it the main EV) and the more button that opens the EV's options (ClickHandler2). cardViews is
 * indexed by page, in parallel with adapterItems.
 */
class EvPagerAdapter(
    @JvmField val activity: FragmentActivity,
    val host: Any?,
    @JvmField val optionsListener: EvOptionsMenuFragment.OptionsMenuListener?,
    val detailsMode: Int,
    val readOnly: Boolean?,
) : PagerAdapter(), CardViewProvider {

    interface OnEvAdapterListener {
        fun onItemSelected(item: Any) {}
    }

    @JvmField
    var adapterListener: OnEvAdapterListener? = null

    val cardViews: MutableList<CardView?> = mutableListOf()

    @JvmField
    val adapterItems: MutableList<Ev> = mutableListOf()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.adapter_ev_card_item, container, false)
        container.addView(view)
        val ev = adapterItems[position]
        view.findViewById<MyTextView>(R.id.nameTv)!!.text = ev.toString()
        view.findViewById<MyTextView>(R.id.licencePlateTv)!!.text = ev.licensePlate ?: ""
        val primaryTv = view.findViewById<MyTextView>(R.id.primaryTv)!!
        primaryTv.tag = ev.evId
        primaryTv.setBackgroundResource(if (ev.primaryEV == true) R.drawable.all_rounded_corner20_blue else R.drawable.all_rounded_corner20_gray)
        Glide.with(activity).load(ev.imageContent).placeholder(R.drawable.ic_placeholder_car).centerCrop()
            .into(view.findViewById<ImageView>(R.id.imageIv)!!)
        view.setOnClickListener(ClickHandler2(this, ev, 0))
        // Only the user's own EVs (details mode 1) can be made main, edited or removed; the insights'
        // cards (readOnly) only show them.
        if (detailsMode == 1 && readOnly != true) {
            primaryTv.setOnClickListener(ClickHandler2(this, ev, 1))
            view.findViewById<View>(R.id.moreIv)!!.setOnClickListener(ClickHandler2(this, ev, 2))
        } else {
            view.findViewById<View>(R.id.moreIv)!!.visibility = View.GONE
        }
        cardViews[position] = view.findViewById<CardView>(R.id.cardView)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
        cardViews[position] = null
    }

    override fun getCount(): Int = adapterItems.size

    override fun isViewFromObject(view: View, any: Any): Boolean = view === any

    override fun getCardView(position: Int): CardView? = cardViews[position]

    override fun getSize(): Int = adapterItems.size
}
