/*
 * RecyclerView adapter that shows one row per Contract. Each row has the card name, a translated
 * contract-type label and a rounded placeholder image. Click handling is attached once per holder,
 * when the holder is created, rather than on every bind.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tallerio.api.model.Contract
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class ContractAdapter(
    private val context: Context,
    val listener: EvCallback
) : RecyclerView.Adapter<ContractAdapter.ViewHolder>() {

    /**
     * Both binding and item count read this list, so the adapter must be notified after it is
     * replaced.
     */
    var contracts: List<Contract> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_contract_item, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contract = contracts[position]
        // A null card name shows as an empty label rather than stale text from a recycled row.
        holder.nameView.text = contract.cardName ?: ""
        // Only "user" and "fleet" map to translation keys; any other type, including null, passes
        // an empty key.
        holder.typeView.setTranslatedText(
            when (contract.contractType) {
                "user" -> "general_contractType_user"
                "fleet" -> "general_contractType_fleet"
                else -> ""
            }
        )

        // The same placeholder drawable is always loaded, center-cropped, with corners rounded by
        // 12 pixels.
        Glide.with(context)
            .load(R.drawable.card_contract_small_placeholder)
            .centerCrop()
            .transform(RoundedCorners(12))
            .into(holder.imageView)
    }

    override fun getItemCount() = contracts.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: MyTextView = view.findViewById(R.id.nameTv)!!
        val typeView: MyTextView = view.findViewById(R.id.typeTv)!!
        val imageView: AppCompatImageView = view.findViewById(R.id.imageContractIv)!!

        /**
         * The listener gets both the adapter and this holder, so the clicked row can be resolved
         * at click time.
         */
        init {
            view.setOnClickListener(
                MultiClickListener(
                    this@ContractAdapter,
                    this,
                    13
                )
            )
        }
    }
}
