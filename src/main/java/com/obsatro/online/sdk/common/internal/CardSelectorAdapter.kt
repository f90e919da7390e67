/*
 * Shows saved payment cards in a RecyclerView, one row per Card, each with a brand logo loaded by
 * Glide, the masked last four digits, and an outline only on the row at selectedPosition. Taps on
 * a row's card view go to a MultiClickListener built from this adapter and that row's holder. The
 * adapter never calls a notify method itself, so changes to cards or selectedPosition show only
 * after the caller refreshes the rows.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.api.model.Card
import com.tallerio.gocharge.R

class CardSelectorAdapter(
    val context: Context,
    var cards: List<Card>,
    val listener: OnItemClickListener,
    var selectedPosition: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_card_selector_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CardViewHolder
        val myCard = cards[position]

        // With a brand, the logo comes from a remote image address built from the brand name.
        // Without one, url holds the local drawable id, so url is typed Any and Glide loads either
        // kind.
        val url = myCard.brand?.let { "https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/large/${it}@3x.png" } ?:R.drawable.ic_icon_credicard
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.ic_icon_credicard)
            .into(viewHolder.cardImage)

        viewHolder.numberText.text = "****-${myCard.lastFour}"

        // Recycled holders keep their old background, so every other row must be reset to null or
        // it would show a stale outline.
        viewHolder.selectedLayout.background = if (selectedPosition == position) {
            ContextCompat.getDrawable(context, R.drawable.rounded_corner10_outline)
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardImage: ImageView = view.findViewById(R.id.cardImageIv)!!
        val numberText: TextView = view.findViewById(R.id.numberTv)!!
        val selectedLayout: LinearLayout

        init {
            val cardView: CardView = view.findViewById(R.id.cardViewRoot)!!
            selectedLayout = view.findViewById(R.id.selectedLl)!!
            cardView.setOnClickListener(MultiClickListener(this@CardSelectorAdapter, this, 12))
        }
    }
}
