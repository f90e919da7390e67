/*
 * Renders charging History records as cards showing the car photo, period, CO2, energy, duration,
 * price, payment status and optional kilometres, and reports card taps to an
 * OnHistoryClickListener. onCreateViewHolder inflates one layout into a HistoryViewHolder, whose
 * init wires the tap, and onBindViewHolder fills it from history[position]. Binding and taps both
 * read the same mutable list the adapter was given, so changes to that list must be paired with
 * adapter notifications; clear does both.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.api.model.insight.History
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.google.android.material.card.MaterialCardView
import android.view.ContextThemeWrapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryEvsAdapter(
    val context: Context,
    var history: MutableList<History>,
    var listener: OnHistoryClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once when the adapter is built, so a later change to feature 114 only shows up in a new
     * adapter.
     */
    val featureEnabled: Boolean = PreferenceUtils.hasFeature(114)

    /**
     * Empties the very list object the caller passed in and redraws every row.
     */
    fun clear() {
        history.clear()
        notifyDataSetChanged()
    }

    interface OnHistoryClickListener {
        /**
         * Called from a card tap with the item's id as the first argument and its chargerType as
         * the second.
         */
        fun onItemSelected(uuid: String, chargingDateDeclared: String)
    }

    /**
     * A null date prints as "-", so two nulls give "- - -"; the start shows weekday, month, day
     * and time, the stop only its time, both in the default locale.
     */
    fun formatPeriod(start: Date?, stop: Date?): String {
        val from = start?.let { SimpleDateFormat("E, MMM d| HH:mm", Locale.getDefault()).format(it) } ?: "-"
        val landing = stop?.let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) } ?: "-"
        return "$from - $landing"
    }

    /**
     * Returns the theme style for the status dot and the translation key for the label; a null or
     * unlisted paymentBillingInfo gets the default style and an empty key.
     */
    fun statusStyle(status: String?): Pair<Int, String> {
        return when (status) {
            "PAIDANDBILLED" -> Pair(R.style.statusPaymentHistoryPaidAndBilled, "historyPaymentBillingInfo_paidAndBilled")
            "FAILEDPAYMENT" -> Pair(R.style.statusPaymentHistoryFailedPayment, "historyPaymentBillingInfo_failedPayment")
            "BILLEDANDNOTPAID" -> Pair(
                    R.style.statusPaymentHistoryBillingAndPaid,
                    "historyPaymentBillingInfo_billedAndNotPaid"
                )
            "TOPROCESS" -> Pair(R.style.statusPaymentHistoryToProcess, "historyPaymentBillingInfo_topProcess")
            "FAILEDBILLING" -> Pair(R.style.statusPaymentHistoryFailedBilling, "historyPaymentBillingInfo_failedBilling")
            "NOTAPPLICABLE" -> Pair(R.style.statusPaymentHistoryNotApplicable, "historyPaymentBillingInfo_notApplicable")
            "PAID" -> Pair(R.style.statusPaymentHistoryPaid, "historyPaymentBillingInfo_paid")
            else -> Pair(R.style.statusPaymentHistoryDefault, "")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentHistory = history[position]
        val holderEvs = holder as HistoryEvsAdapter.HistoryViewHolder

        val imageUrl = currentHistory.ev?.imageContent
        val placeholder: Int? = R.drawable.ic_placeholder_car
        if (placeholder != null) {
            val uri = imageUrl?.let { Uri.parse(it) }
            Glide.with(context).load(uri).centerCrop().placeholder(placeholder).into(holderEvs.photoIv)
        } else {
            Glide.with(context).clear(holderEvs.photoIv)
        }

        holderEvs.dateTv.setValue(formatPeriod(currentHistory.startDate, currentHistory.stopDate))
        // Reset to "-" first so a recycled row does not keep the previous item's CO2 value when
        // cO2Saved is null.
        holderEvs.co2SavedTv.setValue("-")
        currentHistory.cO2Saved?.let { holderEvs.co2SavedTv.setValue(it.toDouble()) }
        holderEvs.energyTv.setValue(currentHistory.totalPower)
        // A cdr id of "-1" counts as missing
        val cdrId = currentHistory.cdrId.takeIf { it != "-1" }
        // && binds tighter than ||, so duration and price show when the type is "004" and also in
        // roamingTypes, when a cdr id is present, or when timeCharged is under 12.0; later terms
        // run only if earlier ones are false. Example: cdrId "-1", a non-roaming type and
        // timeCharged 30.0 give "-" in both fields.
        val durationTv =
            currentHistory.chargerType == "004" && currentHistory.chargerType in TariffRoamingType.roamingTypes || !cdrId.isNullOrEmpty() || currentHistory.timeCharged!! < 12.0
        if (durationTv) {
            holderEvs.durationTv.setValue(currentHistory.timeCharged)
            holderEvs.spentTv.setValue(currentHistory.totalPrice?.inclVat)
        } else {
            holderEvs.durationTv.setValue("-")
            holderEvs.spentTv.setValue("-")
        }

        // The circle drawable is resolved with a theme built from the chosen style, so any theme
        // attributes it references come from that style.
        val (style, text) = statusStyle(currentHistory.paymentBillingInfo)
        holderEvs.statusPaymentTv.setTranslatedText(text)
        holderEvs.statusPaymentIv.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_circle_custom_color,
                ContextThemeWrapper(context, style).theme,
            )
        )

        // acceptKMs must be exactly true; null hides the kilometre row just like false.
        holderEvs.contentKmLayout.isVisible = featureEnabled && currentHistory.acceptKMs == true
        holderEvs.kmTv.setFormattedValue(currentHistory.evKms?.kms, "-")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_history_evs_charging_type, parent, false
            )
        )
    }

    override fun getItemCount(): Int = history.size

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each id must exist in the inflated layout; a missing view makes the !! throw when the
         * holder is created.
         */
        val co2SavedTv: MyTextView = itemView.findViewById(R.id.co2SavedChargerTv)!!
        val durationTv: MyTextView = itemView.findViewById(R.id.durationChargerTv)!!
        val energyTv: MyTextView = itemView.findViewById(R.id.energyChargerTv)!!
        var spentTv: MyTextView = itemView.findViewById(R.id.spentChargerTv)!!
        var photoIv: ImageView = itemView.findViewById(R.id.photoEvIv)!!
        var dateTv: MyTextView = itemView.findViewById(R.id.dateTv)!!
        var contentCard: MaterialCardView = itemView.findViewById(R.id.contentItemLl)!!
        var statusPaymentTv: MyTextView = itemView.findViewById(R.id.statusPaymentTv)!!
        var statusPaymentIv: ImageView = itemView.findViewById(R.id.statusPaymentIv)!!
        var contentKmLayout: LinearLayoutCompat = itemView.findViewById(R.id.contentKmLl)!!
        var kmTv: MyTextView = itemView.findViewById(R.id.kmTv)!!

        init {
            contentCard.setOnClickListener {
                // Read at tap time so the current list entry is used; NO_POSITION, as while the
                // item is being removed, is ignored rather than used as an index.
                val itemPosition = bindingAdapterPosition
                if (itemPosition != RecyclerView.NO_POSITION) {
                    val item = history[itemPosition]
                    // A missing id or charger type is passed on as an empty string.
                    listener.onItemSelected(item.id.orEmpty(), item.chargerType.orEmpty())
                }
            }
        }
    }
}
