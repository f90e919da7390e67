/*
 * Shows one icon per charger plug in a RecyclerView, drawing each plug's connector image in a
 * style chosen from its status, the charger's access type and its tariffs. Connector definitions
 * come from StationSource once per adapter, and each plug's connectorType is matched against their
 * ids. Taps on any row go to a ClickHandler built with the adapter and the holder.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.tallerio.api.model.Availability
import com.tallerio.api.model.Group
import com.tallerio.api.model.Plug
import com.tallerio.gocharge.R
import com.tallerio.objects.Connector

class MyChargerPlugsAdapter(
    val context: Context,
    val host: FragmentActivity?,
    var plugs: List<Plug>,
    val chargerId: String?,
    val chargerName: String?,
    var groups: MutableList<Group>?,
    val accessType: String?,
    val listener: ClickHandler?,
    val availability: Availability?
) : RecyclerView.Adapter<MyChargerPlugsAdapter.PlugViewHolder>() {
    var connectors: ArrayList<Connector> = StationSource.createConnectors() as ArrayList<Connector>

    inner class PlugViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val plugImage: ImageView

        init {
            plugImage = view.findViewById<ImageView>(R.id.plugIv)!!
            view.setOnClickListener(ClickHandler(this@MyChargerPlugsAdapter, this, 2))
        }
    }

    override fun onBindViewHolder(holder: PlugViewHolder, position: Int) {
        val plug = plugs.get(position)
        // A null or empty connectorType is overwritten with "Unknown" on the plug object itself,
        // so the change stays in plugs after binding.
        if (plug.connectorType.isNullOrEmpty()) {
            plug.connectorType = "Unknown"
        }
        val matchingConnector = connectors.firstOrNull { connector ->
            connector.ids.contains(plug.connectorType)
        }
        // With no matching connector or a null status, the image is not set here and keeps
        // whatever the holder showed before.
        if (matchingConnector != null) {
            val plugImageRes: Int = matchingConnector.res
            if (plug.status != null) {
                val status = plug.status!!
                val style: Int
                if (status == "10") {
                    // Non-private plugs with any tariff id get the in-use style
                    var notUsed = true
                    if (accessType != "Private") {
                        val tariffs = plug.tariff
                        // Example: status "10", access "Public" and tariffs with ids "" and "T1"
                        // give the in-use style; with access "Private" the same plug gets the
                        // not-used style.
                        if (tariffs != null && tariffs.any { tariff -> !tariff.tariffId.isNullOrEmpty() }) {
                            notUsed = false
                        }
                    }
                    style = if (notUsed) R.style.SelectedConnectorNotUsed else R.style.SelectedConnectorInUse
                } else {
                    // Every status other than "10" uses the in-use style.
                    style = R.style.SelectedConnectorInUse
                }
                // The style is applied as a theme so that the vector drawable resolves its theme
                // attributes from it.
                val themeWrapper = ContextThemeWrapper(context, style)
                val drawable = VectorDrawableCompat.create(context.resources, plugImageRes, themeWrapper.theme)
                holder.plugImage.setImageDrawable(drawable)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlugViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_charger_my_adapter_plugs, parent, false
        )
        return PlugViewHolder(view)
    }

    override fun getItemCount(): Int {
        return plugs.size
    }
}
