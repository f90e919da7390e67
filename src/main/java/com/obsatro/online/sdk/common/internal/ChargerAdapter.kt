/*
 * Shows a list of chargers in a RecyclerView, each row with a photo, a name, an address and a
 * nested list of plugs. onCreateViewHolder inflates the row layout, and ChargerViewHolder hides
 * the status, menu, tariff, config and add-plug views once when it is created. onBindViewHolder
 * then fills the row from chargers at that position. getItemCount and onBindViewHolder both read
 * the same chargers list.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.api.model.Charger
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class ChargerAdapter(
    private val context: Context,
    val listener: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty by default. Assigning a new list does not notify the adapter, so whoever replaces it
     * must trigger the refresh.
     */
    var chargers: List<Charger> = mutableListOf()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ChargerViewHolder
        val charger = chargers[position]
        // Takes the first image only when images is non-null and non-empty. In every other case
        // pathImage is null, and Glide loads the default charger drawable.
        val pathImage = charger.images?.run {
            if (isNotEmpty()) get(0) else null
        }
        // The same default drawable is also the placeholder shown while a remote image loads.
        Glide.with(context).load(pathImage ?: R.drawable.ic_charger_default)
            .placeholder(R.drawable.ic_charger_default).into(holder.photoView)
        // Texts are cleared first because holders are recycled. Without this, a charger with a
        // null name or address would show the previous row's text.
        holder.nameView.text = null
        holder.addressView.text = null
        // Visibility is only ever set to VISIBLE here and never hidden, so a recycled row keeps
        // whatever visibility it had.
        charger.name?.run {
            holder.nameView.text = this
            holder.nameView.visibility = View.VISIBLE
        }
        charger.address?.run {
            holder.addressView.text = toString()
        }
        // A new MyChargerPlugsAdapter is built on every bind, holding this charger's id, plugs, groups and
        // availability. When plugs is null, the adapter already on the holder is left in place.
        charger.plugs?.run {
            val plugsAdapter = MyChargerPlugsAdapter(
                context, listener, this,
                charger.id,
                charger.createdUser,
                charger.groups,
                charger.accessType,
                null,
                charger.availability
            )
            holder.plugsRecyclerView.adapter = plugsAdapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_charger_my_chargers_item, parent, false)
        return ChargerViewHolder(view)
    }

    override fun getItemCount() = chargers.size

    /**
     * Every view is looked up with !!, so a layout missing any of these ids fails as soon as the
     * holder is created.
     */
    inner class ChargerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: ImageView = itemView.findViewById(R.id.photoIv)!!
        var nameView: MyTextView = itemView.findViewById(R.id.nameTv)!!
        var addressView: MyTextView = itemView.findViewById(R.id.addressTv)!!
        val plugsRecyclerView: RecyclerView = itemView.findViewById(R.id.recyclerViewPlugsRv)!!
        private val statusTv: MyTextView = itemView.findViewById(R.id.statusTv)!!
        private val moreIv: ImageView = itemView.findViewById(R.id.moreIv)!!
        private val missingTariffTv: MyTextView = itemView.findViewById(R.id.missingTariffTv)!!
        private val missingConfigPlugTv: MyTextView = itemView.findViewById(R.id.missingConfigPlugTv)!!
        private val layoutAddPlugLl: LinearLayout = itemView.findViewById(R.id.layoutAddPlugLl)!!
        private val imagePlugIv: ImageView = itemView.findViewById(R.id.imagePlugIv)!!

        init {
            statusTv.visibility = View.GONE
            moreIv.visibility = View.GONE
            missingTariffTv.visibility = View.GONE
            imagePlugIv.visibility = View.GONE
            layoutAddPlugLl.visibility = View.GONE
            missingConfigPlugTv.visibility = View.GONE
            // The click handler receives the adapter, this holder and the value 1.
            view.setOnClickListener(ClickHandler(this@ChargerAdapter, this, 1))
        }
    }

}
