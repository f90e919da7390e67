package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Plug
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

/**
 * The chargers of one of the user's places on my chargers' sessions screen: each row, the charger's
 * name and its plugs with the sessions on them (PlugsAdapter); a plug's stop tells the listener.
 */
class ChargerActiveAdapter(private val context: Context, private val listener: Listener) :
    RecyclerView.Adapter<ChargerActiveAdapter.ChargerViewHolder>() {

    /**
     * A plug's stop: the plug, then its charger's hwId and chargerType (what a stop request names).
     */
    fun interface Listener {
        fun onPlugSelected(plug: Plug, placeId: String?, sessionId: String?)
    }

    var items: List<Charger> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChargerViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_charger_active_my_adapter, parent, false)
    )

    override fun onBindViewHolder(holder: ChargerViewHolder, position: Int) {
        val charger = items[position]
        holder.name.text = charger.name ?: charger.hwId
        holder.plugs.adapter = PlugsAdapter(context, charger.plugs.orEmpty(), listener, charger.hwId ?: "", charger.chargerType ?: "")
    }

    override fun getItemCount() = items.size

    class ChargerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: MyTextView = view.findViewById(R.id.nameTv)!!
        val plugs: RecyclerView = view.findViewById(R.id.plugsRv)!!
    }
}
