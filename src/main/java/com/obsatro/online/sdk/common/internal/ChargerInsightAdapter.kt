/*
 * Pages through the user's chargers in items, inflating one card per page with the charger's name
 * and picture and keeping it in views at that page's index. instantiateItem fills a slot and
 * destroyItem empties it, so views must already hold an entry for every index of items before a
 * page is built.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.tallerio.api.model.insight.Insight
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

/**
 * The cards of the insights' charger details, one page per charger of the user: its name and
 * picture. views is indexed by page, in parallel with items.
 */
class ChargerInsightAdapter(private val context: Context) : PagerAdapter() {
    val views: MutableList<CardView?> = mutableListOf()
    val items: MutableList<Insight.Charger> = mutableListOf()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_group_evs_adapter, container, false)
        container.addView(view)
        // The nested charger may be null; the title is then empty and Glide shows the placeholder
        // image.
        val charger = items[position].charger
        view.findViewById<MyTextView>(R.id.titleTv)!!.text = charger?.name ?: ""
        view.findViewById<View>(R.id.subTitleTv)!!.visibility = View.GONE
        view.findViewById<View>(R.id.moreIv)!!.visibility = View.GONE
        Glide.with(context).load(charger?.defaultImage).placeholder(R.drawable.ic_placeholder_charger)
            .into(view.findViewById<ImageView>(R.id.imageIv)!!)
        // Assigning by index needs an existing slot; the cast needs the layout's root to be a
        // CardView.
        views[position] = view as CardView
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
        views[position] = null
    }

    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the view itself as the page key, so an identity check matches them.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view === any
}
