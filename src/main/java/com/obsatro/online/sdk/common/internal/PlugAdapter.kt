/*
 * Shows plugs in a RecyclerView, one row per plug, all inflated from one layout. Each row matches
 * the plug's type against a connector list that is built once per adapter. The title and image
 * come from the matched connector, and the subtitle is the plug's power. Assigning plugs only
 * replaces the list, so callers must notify the adapter themselves.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.PlugX
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.objects.Connector
import java.util.ArrayList

class PlugAdapter(val context: Context):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
         var plugs: List<PlugX> = arrayListOf()
        /**
         * The cast requires createConnectors to return an ArrayList; any other list type makes
         * construction throw.
         */
        var connectors: ArrayList<Connector> = StationSource.createConnectors() as ArrayList<Connector>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlugViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_plug_ev_details_item, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        // The row count follows plugs alone; connectors only supply display data.
        return  plugs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val plug: PlugX = plugs[position]
        // The cast holds because onCreateViewHolder creates only PlugViewHolder, with a single
        // view type.
        val holder = (holder as PlugViewHolder)
        var connectorSelected: Connector? = null
        // The first connector whose ids contain the plug type wins. With no match, the title falls
        // back to empty text and no picture is set.
        for (connector in connectors) {
            if (connector.ids.contains(plug.plugType)) {
                connectorSelected = connector
                break
            }
        }

        holder.titleTv.setTranslatedText(connectorSelected?.name ?: "")
        holder.subTitleTv.setValue(plug.plugPower)

        // The image is the matched connector's, not one of the plug's own type.
        connectorSelected?.res?.let { holder.plugIv.setImageResource(it) } ?: holder.plugIv.setImageDrawable(null)

    }

    inner class PlugViewHolder(view: View): RecyclerView.ViewHolder(view){
        /**
         * The layout must contain all three ids; a missing one throws when the holder is created.
         */
        var plugIv: ImageView = view.findViewById(R.id.plugIv)!!
        val titleTv: MyTextView = view.findViewById(R.id.titleTv)!!
        val subTitleTv: MyTextView = view.findViewById(R.id.subTitleTv)!!
    }
}
