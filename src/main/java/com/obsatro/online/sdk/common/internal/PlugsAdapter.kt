/*
 * Shows one row per plug of an active charging session. Each bind sets the divider and picks a
 * themed icon by matching the plug's connector type against a catalog built once per adapter. It
 * then fills duration, energy, instant power and price, passing "-" when session data is absent.
 * Each row's stop button gets a MultiClickListener holding the adapter and the holder. The row
 * count follows whatever list plugs currently holds.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.tallerio.api.model.Plug
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.objects.Connector

class PlugsAdapter(
    private val context: Context,
    @JvmField internal var plugs: List<Plug>,
    @JvmField internal val listener: ChargerActiveAdapter.Listener,
    @JvmField internal val placeId: String,
    @JvmField internal val sessionId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val connectors = StationSource.createConnectors() as ArrayList<Connector>

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_charger_active_my_adapter_plugs,
            parent,
            false
        )

        return PlugViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val plugViewHolder = holder as PlugViewHolder

        val plug = plugs[position]
        // Dividers are hidden on the first and last rows. Example: with three plugs, rows 0 and 2
        // hide it and row 1 shows it, and a single plug hides it.
        if (position == 0 || position == plugs.size - 1) {
            plugViewHolder.divider.visibility = View.GONE
        } else {
            plugViewHolder.divider.visibility = View.VISIBLE
        }

        var connector: Connector? = null

        // The first catalog connector whose plugTypes contain the plug's type wins, so catalog
        // order settles overlaps; with no match the icon is cleared.
        for (modelConnector in connectors) {
            if (modelConnector.ids.contains(plug.connectorType)) {
                connector = modelConnector
                break
            }
        }

        // Clearing the icon when nothing matches matters because holders are recycled. Without it,
        // the row would keep the icon of the plug it showed before.
        connector?.let { connectorModel ->
            val id = connectorModel.res
            // The vector is inflated with the ConnectorInfoShowing theme, so its theme attributes
            // resolve against that style rather than the host context's theme.
            val contextThemeWrapper: Context = ContextThemeWrapper(
                context, R.style.ConnectorInfoShowing
            )
            val vectorDrawableCompat =
                VectorDrawableCompat.create(context.resources, id, contextThemeWrapper.theme)
            plugViewHolder.plugIcon.setImageDrawable(vectorDrawableCompat)
        } ?: plugViewHolder.plugIcon.setImageDrawable(null)
        plugViewHolder.durationView.setFormattedValue(plug.session?.timeCharged, "-")
        plugViewHolder.energyView.setFormattedValue(plug.session?.totalPower, "-")
        // Instant power comes from the last reading point only; with no session or an empty list
        // "-" is passed along as for the other figures.
        plugViewHolder.instantPowerView.setFormattedValue(
            plug.session?.readingPoints?.lastOrNull()?.instantPower, "-"
        )
        plugViewHolder.spentPriceView.setFormattedValue(plug.session?.estimatedPrice, "-")
        // Rebuilt on each bind from the view's own currency value and wrapped in parentheses. For
        // example, a currency of EUR shows (EUR).
        plugViewHolder.currencyView.text = "(" + plugViewHolder.currencyView.currency + ")"
    }

    override fun getItemCount(): Int {
        return plugs.size
    }

    inner class PlugViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each !! throws when the row layout lacks that id, so a missing view fails when the
         * holder is created rather than at bind.
         */
        val plugIcon: ImageView = view.findViewById(R.id.plugIv)!!
        val durationView: MyTextView = view.findViewById(R.id.durationTv)!!
        val energyView: MyTextView = view.findViewById(R.id.energyTv)!!
        val spentPriceView: MyTextView = view.findViewById(R.id.spentPriceTv)!!
        val stopButton: MyButton = view.findViewById(R.id.stopBt)!!
        var divider: View = view.findViewById(R.id.viewLineView)!!
        var instantPowerView: MyTextView = view.findViewById(R.id.instantPowerTv)!!
        var currencyView: MyTextView = view.findViewById(R.id.currencyTv)!!

        init {
            // The listener is set once per holder, not per bind, so it receives the holder itself
            // rather than a fixed position.
            stopButton.setOnClickListener(
                MultiClickListener(
                    this@PlugsAdapter, this,
                    5
                )
            )
        }

    }
}
