/*
 * Binds a mutable list of payment cards to RecyclerView rows. Each row shows a brand logo, the
 * masked last four digits, a primary badge, and warning and expired markers. onCreateViewHolder
 * inflates a row, and each view holder looks up its views once and wires three click targets to
 * CardActionListener. onBindViewHolder then fills those views from the card at the bound position.
 * Binding and the click handlers both read the same cards list by position, so any change to that
 * list must be followed by the adapter notify calls to keep rows and positions in step.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.api.model.Card
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class CardListAdapter(
    private val context: FragmentActivity?,
    var cards: MutableList<Card>,
    private val listener: CardActionListener
) : RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_card_item, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        val imageView = holder.cardImage
        // A null brand becomes empty so the logo address can still be built; the placeholder icon
        // shows while the image loads.
        var brand = card.brand
        if (brand == null) {
            brand = ""
        }
        // The logo is requested only when an activity was given; with a null context no image load
        // is started.
        context?.let {
            Glide.with(it)
                .load("https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/large/${brand}@3x.png")
                .centerCrop()
                .placeholder(R.drawable.ic_icon_credicard)
                .into(imageView)
        }
        // Shows only the stored last four digits after a mask, e.g. lastFour 1234 gives
        // "****-1234".
        holder.numberText.text = "****-${card.lastFour}"
        if (card.defaultPaymentMethod) {
            holder.primaryLabel.setBackgroundResource(R.drawable.all_rounded_corner20_blue)
        } else {
            holder.primaryLabel.setBackgroundResource(R.drawable.all_rounded_corner20_gray)
        }
        // The == true check treats a null needsThreeDSAuthentication as false, so the icon shows
        // only for cards that need 3DS or whose status is EXPIRED.
        holder.warningIcon.visibility =
            if (card.needsThreeDSAuthentication == true || card.status == "EXPIRED") View.VISIBLE else View.GONE
        val ctx = context
        ctx?.let {
            val warning = holder.warningIcon
            // Expired cards get the error style and all others the warning style, e.g. a card with
            // status ACTIVE that needs 3DS shows the warning look.
            val isWarning = card.status != "EXPIRED"
            val themeRes = if (isWarning) {
                R.style.TriangleAlertWarning
            } else {
                R.style.TriangleAlertError
            }
            // Wrapping the context in the chosen style lets the generic warning drawable resolve
            // its colors from that style rather than from the activity theme.
            val themedContext = ContextThemeWrapper(it, themeRes)
            warning.setImageDrawable(
                ResourcesCompat.getDrawable(
                    it.resources,
                    R.drawable.ic_warning_icon_small_generic,
                    themedContext.theme
                )
            )
        }
        holder.expiredLabel.visibility =
            if (card.status == "EXPIRED") View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = cards.size

    /**
     * Declared inner so the click listeners can read the adapter's current cards list by position.
     */
    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder; the !! makes a missing id in the row layout fail
         * at creation rather than during binding.
         */
        val cardImage: ImageView = itemView.findViewById(R.id.cardImageIv)!!
        val numberText: TextView = itemView.findViewById(R.id.numberTv)!!
        val primaryLabel: MyTextView = itemView.findViewById(R.id.primaryTv)!!
        val warningIcon: ImageView = itemView.findViewById(R.id.warningCardIv)!!
        val expiredLabel: MyTextView = itemView.findViewById(R.id.expiredLabelTv)!!

        init {
            val moreIcon: ImageView = itemView.findViewById(R.id.moreIv)!!
            primaryLabel.setOnClickListener {
                // NO_POSITION means the holder is not bound to a row, for example while being
                // removed, so the tap is dropped instead of indexing cards with -1.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) listener.onCardIdSelected(cards[absoluteAdapterPosition].id.toString())
            }
            moreIcon.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) listener.onCardDeleted(cards[absoluteAdapterPosition].id.toString())
            }
            itemView.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) listener.onCardSelected(cards[absoluteAdapterPosition])
            }
        }
    }

    /**
     * The primary badge reports onCardIdSelected with the card id, the more icon reports
     * onCardDeleted with the id, and a tap elsewhere on the row passes the whole Card.
     */
    interface CardActionListener {
        fun onCardIdSelected(cardId: String)
        fun onCardDeleted(cardId: String)
        fun onCardSelected(card: Card)
    }
}
