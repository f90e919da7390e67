/*
 * Binds each plug of a charger to a list row. It picks the connector whose ids include the plug's
 * connector type and tints its icon with a theme chosen from status and tariffs. It then fills the
 * type, sub-status, price and power texts. Connector definitions are built once per adapter. The
 * info icon's clicks go to MultiClickListener with this adapter, the holder and 23.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Plug
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.objects.Connector

/**
 * `plugs` is reassignable, so after replacing it the adapter must be notified.
 */
class PlugListAdapter(@JvmField internal val context: FragmentActivity, @JvmField internal var plugs: List<Plug>,
                      @JvmField internal val charger: Charger,
                      private val accessType: String
) : RecyclerView.Adapter<PlugListAdapter.PlugViewHolder>() {

    /**
     * Built once at construction and reused for every bind.
     */
    private val connectors = StationSource.createConnectors()
    override fun onBindViewHolder(holder: PlugViewHolder, position: Int) {
        val plugInfo = plugs[position]
        // This is null when no connector id matches, and the `connector!!` below then throws.
        val connector = connectors.firstOrNull { it.ids.contains(plugInfo.connectorType) }
        // A plug without a status throws here.
        val status = plugInfo.status!!
        // A missing tariff list counts like a list whose tariffs all have an id
        var used = (accessType == "Private" || (plugInfo.tariff?.all { !it.tariffId.isNullOrEmpty() } ?: true))
        // Only status "10" with `used` true gets NotUsed. For example, a Public plug with one
        // tariff whose id is "" makes `used` false, so it shows InUse even at status "10".
        var backGroundResource = if (status.equals("10") && used) R.style.SelectedConnectorNotUsed else R.style.SelectedConnectorInUse
        // The ContextThemeWrapper resolves the drawable's theme attributes against the chosen
        // style, which is what changes its tint.
        val wrappedDrawable =
            ResourcesCompat.getDrawable(context.resources, connector!!.res,
                    ContextThemeWrapper(context, backGroundResource).theme)

        holder.apply {
            plugImage.setImageDrawable(wrappedDrawable)
            typeText.setTranslatedText(connector.name)
            statusText.text = BundleUtils.getSubStatusText(context, plugInfo.subStatus, statusText.localizer)
            priceText.setValue(plugInfo.price)
            // The asterisk is added only when setValue left some text, so an empty price shows no
            // "*".
            if (!priceText.text.isNullOrEmpty()) priceText.appendText("*")
            powerText.setValue(plugInfo.power)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlugViewHolder {
        return PlugViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_charger_plug_map_list, parent, false))
    }

    override fun getItemCount(): Int = plugs.size


    inner class PlugViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var plugImage: ImageView = view.findViewById(R.id.plugIv)!!
        var typeText: MyTextView = view.findViewById(R.id.typeTv)!!
        var statusText: MyTextView = view.findViewById(R.id.statusTv)!!
        var powerText: MyTextView = view.findViewById(R.id.powerTv)!!
        var priceText: MyTextView = view.findViewById(R.id.priceTv)!!

        init {
            val infoIv = view.findViewById<ImageView>(R.id.infoIv)!!
            infoIv.setOnClickListener(MultiClickListener(this@PlugListAdapter, this, 23))
        }
    }

}
