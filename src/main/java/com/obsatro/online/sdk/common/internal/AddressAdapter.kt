package com.obsatro.online.sdk.common.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.gocharge.databinding.ItemSearchAddressBinding
import com.tallerio.room.itemaddress.ItemAddress

/**
 * The search screen's list: one row per address (name, then the rest of the address); a tap on a
 * row hands its address to the listener.
 */
class AddressAdapter(@JvmField internal val listener: ItemSelectionListener) :
    RecyclerView.Adapter<AddressAdapter.Holder>() {

    val items = ArrayList<ItemAddress>()

    class Holder(val binding: ItemSearchAddressBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(newItems: List<ItemAddress>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemSearchAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.nameTv.text = item.name
        holder.binding.subNameTv.text = item.subName
        holder.binding.root.setOnClickListener { listener.onItemSelected(item) }
    }
}
