/*
 * Shows a list of Ev.Network entries in a RecyclerView. Each row is inflated from one layout and
 * shows the network name and a status dot.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Ev
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import java.util.ArrayList

class NetworkListAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both the item count and binding read this list. Assigning a new list does not notify the
     * adapter.
     */
    var networks: List<Ev.Network> = ArrayList()

    inner class NetworkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! throws NullPointerException if the inflated layout lacks this id.
        var nameView: MyTextView = itemView.findViewById<MyTextView>(R.id.nameTv)!!
        val statusView: ImageView = itemView.findViewById<ImageView>(R.id.statusIv)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.adapter_networks_ev_item, parent, false)
        return NetworkViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates NetworkViewHolder.
        val adapter = holder as NetworkViewHolder
        val network = networks[position]

        adapter.nameView.setTranslatedText(network.networkName)

        val statusView = adapter.statusView
        // With a null context no icon is set, so a recycled row keeps its previous image.
        if (context != null) {
            // Green only for the exact, case-sensitive status "active". Any other value, null
            // included, shows gray.
            val statusIcon = if (network.status == "active") R.drawable.ic_circle_green_color else R.drawable.ic_circle_gray_color
            statusView.setImageDrawable(ContextCompat.getDrawable(context, statusIcon))
        }
    }

    override fun getItemCount(): Int {
        return networks.size
    }
}
