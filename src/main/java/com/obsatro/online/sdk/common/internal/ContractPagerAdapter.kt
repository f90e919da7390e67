/*
 * Builds one card page per Contract for a pager, showing its image through Glide, its name, an
 * optional card name and black text when the contract asks for it. A tap on a page passes its
 * contract to navigator.onResult. cardViews runs parallel to contracts: addContract appends an
 * empty slot with each contract, instantiateItem fills that slot with the page's CardView, and
 * destroyItem empties it, so getCardView gives null for pages not currently built.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tallerio.api.model.Contract
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class ContractPagerAdapter(val context: Context, val navigator: EvCallback, val showCardName: Boolean) : PagerAdapterBase(), SizedAdapter {

    val hideMoreButton: Boolean = true

    var contracts = arrayListOf<Contract>()

    /**
     * Replaced by a built card's own elevation only when it is 0f, so the default of 2.0f is kept.
     */
    var cardElevation: Float = 2.0f
    var maxCardElevation: Float = 32.0f

    val cardViews = arrayListOf<CardView?>()

    /**
     * The page object is the inflated layout that instantiateItem returns.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean  = view == obj

    override fun getCount(): Int = contracts.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // The slot is set to null rather than removed, so indexes still line up with contracts.
        cardViews.set(position, null)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val layoutInflater = LayoutInflater.from(container.context)
        val layout = layoutInflater.inflate(R.layout.item_contract_adapter, container, false)
        container.addView(layout)
        contracts[position]?.run {
            val nameTV = layout.findViewById<MyTextView>(R.id.nameTv)!!
            val cardNameTV = layout.findViewById<MyTextView>(R.id.cardNameTv)!!
            val licenseTV = layout.findViewById<MyTextView>(R.id.licencePlateTv)!!
            val moreIV = layout.findViewById<ImageView>(R.id.moreIv)!!
            val imageIV = layout.findViewById<ImageView>(R.id.imageIv)!!
            val licenseLabel = layout.findViewById<MyTextView>(R.id.licencePlateLabelTv)!!

            // hideMoreButton is always true, so the more icon is always hidden.
            moreIV.visibility = if (hideMoreButton) View.GONE else View.VISIBLE

            imageCard?.let {
                Glide.with(context).load(it)
                    .placeholder(R.drawable.card_contract_small_placeholder)
                    .centerCrop()
                    .into(imageIV)
            }
            name?.let {
                nameTV.text = it
            }

            // The card name is shown only when the adapter was built with showCardName.
            if (showCardName) {
                cardName?.let {
                    cardNameTV.text = it
                }
            }

            layout.setOnClickListener { navigator.onResult(this) }
            moreIV.setOnClickListener { }

            if (this.fontCardBlack) {
                val colorBlack = ContextCompat.getColor(context, R.color.blackLight)
                cardNameTV.setTextColor(colorBlack)
                nameTV.setTextColor(colorBlack)
                licenseLabel.setTextColor(colorBlack)
                licenseTV.setTextColor(colorBlack)

            }
        }
        val cardView = layout.findViewById<CardView>(R.id.cardView)!!

        // With cardElevation at 0f, a card whose layout elevation is 4 sets it to 4, and later
        // pages keep that value.
        if (cardElevation == 0f) {
            cardElevation = cardView.cardElevation
        }
        cardView.maxCardElevation = maxCardElevation
        // The slot must already exist, which addContract ensures; a contract added straight to
        // contracts has no slot and this assignment throws.
        cardViews[position] = cardView
        return layout
    }

    fun addContract(item: Contract) {
        cardViews.add(null)
        contracts.add(item)
    }

    override fun getCardView(position: Int): CardView? = cardViews[position]

    override fun getSize(): Int = contracts.size
}
