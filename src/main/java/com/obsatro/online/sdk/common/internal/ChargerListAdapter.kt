/*
 * Fills a RecyclerView with one card per charger in chargers. Each bind sets the photo, name,
 * status badge and address, then either shows an add-plug prompt or builds a nested plug list and
 * raises warning labels for plugs that lack a connector type or a tariff. The more icon, the
 * add-plug layout and the whole card each build a ClickHandler for the charger with this adapter.
 * The adapter never notifies itself, so whoever assigns chargers must call a notify method
 * afterwards.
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

class ChargerListAdapter(
    context: Context,
    val listener: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context =
        context
    var chargers: List<Charger> =
        mutableListOf()
    var lastQuery: String? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder as ChargerViewHolder ) {
        val charger = chargers[position]

        // Only the first image is used. With no images, Glide loads the default drawable, which is
        // also the placeholder while a URL loads.
        val photo = if (charger.images.isNullOrEmpty()) null else charger.images!![0]

        Glide.with(context).load(photo ?: R.drawable.ic_charger_default)
            .placeholder(R.drawable.ic_charger_default).into(photoIv)
        nameTv.text = charger.name?.takeIf { it.isNotEmpty() } ?: ""
        // A null or empty name hides the view entirely, so no blank line is left.
        nameTv.visibility = if (!charger.name.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Only the exact string "10" picks the blue online badge. Null or any other value falls to
        // the gray offline badge.
        if (charger.status == "10"){
            statusTv.setBackgroundResource(R.drawable.all_rounded_corner20_blue)
            statusTv.setTranslatedText("general_online")
        } else {
            statusTv.setBackgroundResource(R.drawable.all_rounded_corner20_gray)
            statusTv.setTranslatedText("general_offline")
        }

        addressTv.text = charger.address?.toString() ?: ""

        if (charger.plugs.isNullOrEmpty()) {
            addPlugLayout.visibility = View.VISIBLE
            plugsRecycler.visibility = View.GONE
            missingTariffTv.visibility = View.GONE
            missingConfigPlugTv.visibility = View.GONE
            plugImageIv.visibility = View.GONE
        } else {
            // A new nested adapter is built on every bind, so the plug list always matches this
            // charger even in a recycled holder.
            plugsRecycler.adapter = MyChargerPlugsAdapter(
                context, listener, charger.plugs!!, charger.id , charger.createdUser, charger.groups, charger.accessType, null, charger.availability)
            addPlugLayout.visibility = View.GONE
            plugsRecycler.visibility = View.VISIBLE
            plugImageIv.visibility = View.VISIBLE
            // Both warnings are reset to GONE because holders are recycled and the loop below only
            // ever turns them on.
            missingTariffTv.visibility = View.GONE
            missingConfigPlugTv.visibility = View.GONE
            // Example: on a non-Private charger, plug A with connector "Unknown" and plug B with a
            // connector but no tariff show both warnings. One bad plug is enough to show each
            // label.
            charger.plugs?.forEach { plug ->
                if ((plug.connectorType.isNullOrEmpty()) or (plug.connectorType == "Unknown"))
                    missingConfigPlugTv.visibility = View.VISIBLE
                else {
                    // Tariff checks run only when accessType is not "Private", so private chargers
                    // never show the tariff warning.
                    if (charger.accessType != "Private") {
                        if (plug.tariff.isNullOrEmpty()) {
                            missingTariffTv.visibility = View.VISIBLE
                            // Acts as continue: a plug with no tariff skips its remaining checks
                            // and the createdUser copy below.
                            return@forEach
                        }
                        plug.tariff?.forEach { tariff ->
                            if (tariff.tariffId.isNullOrEmpty())
                                missingTariffTv.visibility = View.VISIBLE
                        }
                    }
                    // Mutates the plug object in the charger's list in place. It runs for each
                    // plug that has a connector type, unless the empty-tariff case skipped it.
                    plug.createdUser = charger.createdUser
                }
            }
        }
        // Replaced on every bind, so the listener always refers to the charger currently shown.
        moreIv.setOnClickListener(ClickHandler(this@ChargerListAdapter, charger, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChargerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_charger_my_chargers_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return chargers.size
    }

    inner class ChargerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is required; a layout without one of these ids throws when the holder is
         * created.
         */
        val photoIv: ImageView = view.findViewById(R.id.photoIv)!!
        var nameTv: MyTextView = view.findViewById(R.id.nameTv)!!
        var addressTv: MyTextView = view.findViewById(R.id.addressTv)!!
        val statusTv: MyTextView = view.findViewById(R.id.statusTv)!!
        val moreIv: ImageView = view.findViewById(R.id.moreIv)!!
        val plugsRecycler: RecyclerView = view.findViewById(R.id.recyclerViewPlugsRv)!!
        val missingTariffTv: MyTextView = view.findViewById(R.id.missingTariffTv)!!
        val missingConfigPlugTv: MyTextView = view.findViewById(R.id.missingConfigPlugTv)!!
        val addPlugLayout: LinearLayout = view.findViewById(R.id.layoutAddPlugLl)!!
        val plugImageIv: ImageView = view.findViewById(R.id.imagePlugIv)!!

        init {
            // The position is read at click time, so it reflects moves. It is NO_POSITION (-1),
            // and the click does nothing, while a removal is still pending.
            view.setOnClickListener { v -> chargers.getOrNull(adapterPosition)?.let { ClickHandler(this@ChargerListAdapter, it, 0).onClick(v) } }
            addPlugLayout.setOnClickListener { v -> chargers.getOrNull(adapterPosition)?.let { ClickHandler(this@ChargerListAdapter, it, 0).onClick(v) } }
        }
    }
}
