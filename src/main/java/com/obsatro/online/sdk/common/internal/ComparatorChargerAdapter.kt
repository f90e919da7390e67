/*
 * Shows a list of Charger items in a RecyclerView, each row with the first image, the name and the
 * address, and passes a tapped row's Charger to an optional listener. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder. The click handler reads arrayList at tap
 * time, so it looks up whatever list the field holds then.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.api.model.Charger
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class ComparatorChargerAdapter(
    private val context: Context?,
    @JvmField internal var arrayList: List<Charger>,
    @JvmField internal val listener: ChargerClickListener?
) : RecyclerView.Adapter<ComparatorChargerAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: ImageView = view.findViewById(R.id.photoIv)!!
        var nameView: MyTextView = view.findViewById(R.id.nameTv)!!
        var addressView: MyTextView = view.findViewById(R.id.addressTv)!!

        init {
            view.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION when the holder has no known position, and
                // indexing arrayList with it would throw.
                if (position != RecyclerView.NO_POSITION) {
                    listener?.onChargerClick(arrayList[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_comparator_charger_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = arrayList[position]
        // Only the first image is used. A null or empty list loads the default drawable.
        val photo = if (!list.images.isNullOrEmpty()) list.images!![0] else null
        // With a null context no image request is made and the ImageView is left as it was.
        context?.let {
            Glide.with(it).load(photo ?: R.drawable.ic_charger_default)
                .placeholder(R.drawable.ic_charger_default).into(holder.photoView)
        }

        // A null name or address is written as empty text, so a reused row does not keep the
        // previous item's text.
        holder.nameView.text = list.name ?: ""
        val address = list.address
        if (address != null) {
            holder.addressView.text = address.toString()
        } else {
            holder.addressView.text = ""
        }
    }

    override fun getItemCount(): Int = arrayList.size

    interface ChargerClickListener {
        fun onChargerClick(charger: Charger)
    }
}
