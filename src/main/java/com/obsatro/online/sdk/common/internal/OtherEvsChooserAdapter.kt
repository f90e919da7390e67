/*
 * Shows Ev entries in a RecyclerView with one row per element of evs, and each row gets a name
 * built from brand and model, a license plate and a photo loaded with Glide. Rows have two click
 * paths: tapping the primary text passes the whole Ev to itemListener, and tapping the rest of the
 * row passes its ID string to evSelectListener. Callers fill evs directly, and the adapter calls
 * no notify method itself.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.api.model.Ev
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class OtherEvsChooserAdapter(
    val context: Context?, var itemListener: FleetEvListener,
    var evSelectListener: OnEvSelectListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnEvSelectListener {
        fun onSelected(uuid: String)
    }

    /**
     * Indexed by adapter position both in binding and in the row click handler, so it must match
     * what the RecyclerView was last told about.
     */
    var evs = mutableListOf<Ev>()

    public companion object {
        public val viewType = 0
    }

    /**
     * Every row inflates the same layout, and viewType is not consulted.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val rowListItem = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_chooser_ev_verticar_item, parent,
            false
        )
        return EvViewHolder(
            rowListItem
        )
    }

    override fun getItemCount(): Int {
        return evs.size
    }

    override fun onBindViewHolder(holderCont: RecyclerView.ViewHolder, position: Int) {
        val holder = holderCont as EvViewHolder
        val model = evs[position]
        // The second assignment wins, so the more icon ends up hidden on every row.
        holder.moreView.visibility = View.VISIBLE
        holder.moreView.visibility = View.GONE

        val imageContent = model.imageContent
        if (imageContent != null) {
            val uri = Uri.parse(imageContent)
            val view = holder.photoView
            if (uri != null) {
                if (context != null) {
                    Glide.with(context).load(uri).centerCrop().placeholder(R.drawable.ic_placeholder_car).into(view)
                }
            } else if (context != null) {
                Glide.with(context).clear(view)
            }
        }
        // The name starts with the brand, and the model is appended after a space, so brand "A"
        // and model "B" give "A B", while a model alone gives " B".
        var name = ""
        if (model.brand != null) {
            name += model.brand
        }
        if (model.model != null) {
            name += " " + model.model
        }
        if (name.isNotEmpty()) {
            holder.nameView.text = name
            holder.nameView.visibility = View.VISIBLE
        }

        if (model.licensePlate != null) {
            holder.licencePlateView.visibility = View.VISIBLE
            holder.licencePlateView.text = model.licensePlate
        }
        // The lambda captures this position's model, so a tap passes that Ev to itemListener.
        holder.primaryView.setOnClickListener {
            itemListener.onItemSelected(model)
        }
    }

    /**
     * Inner so that its click handler can read evs and evSelectListener of the enclosing adapter.
     */
    inner class EvViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: MyTextView
        val photoView: ImageView
        val licencePlateView: TextView
        val primaryView: MyTextView
        val moreView: ImageView

        init {
            // Each !! turns a view ID missing from the row layout into a NullPointerException when
            // the holder is created.
            nameView = itemView.findViewById<MyTextView>(R.id.nameTv)!!
            photoView = itemView.findViewById<ImageView>(R.id.photoIv)!!
            licencePlateView = itemView.findViewById<TextView>(R.id.licencePlateTv)!!
            moreView = itemView.findViewById<ImageView>(R.id.moreIv)!!
            primaryView = itemView.findViewById<MyTextView>(R.id.primaryTv)!!
            itemView.setOnClickListener {
                // layoutPosition can be NO_POSITION while the list is being laid out, and this
                // check keeps evs from being indexed with it.
                if (layoutPosition != RecyclerView.NO_POSITION) {
                    // A null evId is passed on as an empty string.
                    evSelectListener.onSelected(evs[layoutPosition].evId ?: "")
                }
            }
        }
    }
}
