/*
 * Shows plafond history movements, one card each. Each card binds the date range, charger name and
 * address, charged time, network, and price including VAT from the given list. The list is a
 * public var read directly by getItemCount and binding, so a new list shows only after a notify
 * call.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.HistoryMovementPlafond
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.google.android.material.card.MaterialCardView
import java.text.SimpleDateFormat
import java.util.Locale

class MovementPlafondAdapter(
    context: Context,
    var plafonds: List<HistoryMovementPlafond>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit = with(holder as MovementPlafondViewHolder) {
        val plafond = plafonds[position]

        dateTv.apply {
            // The start shows weekday, month, day and time, with a literal '|' before the time;
            // the stop shows the time only. A missing side prints "-", so with neither date the
            // text is "- - -".
            val start = plafond.startDate?.let { SimpleDateFormat("E, MMM d| HH:mm", Locale.getDefault()).format(it) }
            val stop = plafond.stopDate?.let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) }

            setText("${start ?: "-"} - ${stop ?: "-"}")
        }

        chargerTv.text = plafond.charger?.name ?: "-"

        // Absent values are passed as 0.0, here and for the price below, instead of leaving the
        // field blank.
        durationTv.setValue(plafond.timeCharged ?: 0.0)

        networkTv.text = plafond.network

        movementTv.setValue(plafond.totalPrice?.inclVat ?: 0.0)

        addressTv.apply {
            val address =
                plafond.charger?.address?.toString() ?: ""

            text = address
        }
        // Needed because the with block would otherwise return the result of the last apply, which
        // is the view, not Unit.
        Unit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MovementPlafondViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_movements_plafond, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return plafonds.size
    }

    inner class MovementPlafondViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chargerTv: MyTextView = view.findViewById(R.id.chargerTv)!!
        val durationTv: MyTextView = view.findViewById(R.id.durationChargerTv)!!
        val networkTv: MyTextView = view.findViewById(R.id.networkTv)!!
        var movementTv: MyTextView = view.findViewById(R.id.movementTv)!!
        var addressTv: MyTextView = view.findViewById(R.id.addressTv)!!
        var dateTv: MyTextView = view.findViewById(R.id.dateTv)!!
        var contentCard: MaterialCardView = view.findViewById(R.id.contentItemLl)!!

        init {
            // Even an empty listener makes the card clickable, so taps on it are consumed here and
            // do nothing.
            contentCard.setOnClickListener { }
        }
    }

    companion object {

        const val defaultType = 0
    }
}
