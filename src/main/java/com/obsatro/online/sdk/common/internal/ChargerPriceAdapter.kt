/*
 * Binds a list of priced charges to RecyclerView cards, one card per entry of items.
 * onCreateViewHolder inflates the comparator's price card and hides its add icon. onBindViewHolder
 * fills the texts from the item at that position and attaches ChargerPriceClickListener with codes
 * 0, 1 and 2, each holding this adapter and the holder. Nothing here edits items or notifies
 * RecyclerView, so whoever changes the list must do both.
 */
package com.obsatro.online.sdk.common.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import java.util.Locale

/**
 * The comparator's priced charges, one card each (the price card's layout): charger, plug, total
 * cost, energy, the part by energy and by time (ChargerPriceClickListener: the card opens the
 * charger's full page, its cross removes it, its tariff line tells the listener).
 */
class ChargerPriceAdapter(
    @JvmField val activity: FragmentActivity?,
    @JvmField val listener: ChargerPriceListener?,
    private val currency: String?
) : RecyclerView.Adapter<ChargerPriceAdapter.PriceViewHolder>() {

    interface ChargerPriceListener {
        fun onPriceRemoved(price: ChargerItemPrice)
        fun onPriceClicked(item: ChargerItemPrice)
    }

    /**
     * Public and mutable. It is read by position when binding and for the count, so an edit shows
     * only after RecyclerView is notified.
     */
    @JvmField
    var items: ArrayList<ChargerItemPrice> = ArrayList()

    /**
     * One id per item in list order, with nulls and duplicates kept: ids "a" and null give ["a",
     * null].
     */
    fun itemIds(): List<String?> = items.map { it.id }

    inner class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTv: MyTextView = view.findViewById(R.id.nameTv)!!
        val plugTypeTv: MyTextView = view.findViewById(R.id.plugTypeTv)!!
        val tariffTv: MyTextView = view.findViewById(R.id.tariffTv)!!
        val totalCostTv: MyTextView = view.findViewById(R.id.totalCostTv)!!
        val amountByPowerTv: MyTextView = view.findViewById(R.id.amountByPowerTv)!!
        val amountByTimeTv: MyTextView = view.findViewById(R.id.amountByTimeTv)!!
        val totalEnergyTv: MyTextView = view.findViewById(R.id.totalEnergyTv)!!
        val deleteIv: ImageView = view.findViewById(R.id.deleteIv)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_comparator_price_item, parent, false)
        view.findViewById<View>(R.id.addIv)!!.visibility = View.GONE
        return PriceViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Two decimals with Locale.US, so the separator is a dot on any device: 3.456 shows "3.46",
     * and null shows "-".
     */
    private fun amount(value: Double?): String =
        if (value == null) "-" else String.format(Locale.US, "%.2f", value)

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        val item = items[position]
        holder.nameTv.setPlainText(item.charger.name)
        // A null connector type leaves the text starting with a space. A null power leaves two
        // spaces before "kW".
        holder.plugTypeTv.setPlainText("${item.plug.connectorType.orEmpty()} ${item.plug.power ?: ""} kW")
        // Divides durationAmount by 60 and drops the fraction: 150 gives "2 min", and anything
        // under 60 gives "0 min".
        holder.tariffTv.setPlainText("${(item.durationAmount / 60).toInt()} min")
        holder.totalCostTv.setPlainText(amount(item.inclAmount))
        holder.amountByPowerTv.setPlainText(amount(item.totalByKWh))
        holder.amountByTimeTv.setPlainText(amount(item.totalByTime))
        // A null energy shows "0.0 kWh". The value is not rounded like the money fields.
        holder.totalEnergyTv.setPlainText("${item.inclKWh ?: 0.0} kWh")
        // The row opens the charger's full page, the cross removes the row, the tariff line tells
        // the listener.
        holder.itemView.setOnClickListener(ChargerPriceClickListener(this, holder, 0))
        holder.deleteIv.setOnClickListener(ChargerPriceClickListener(this, holder, 1))
        holder.tariffTv.setOnClickListener(ChargerPriceClickListener(this, holder, 2))
    }
}
