package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.gocharge.R

/**
 * The charger form's photos, one row of adapter_add_photos each: the charger's images (a name in
 * photoFolder, or a whole address) and those taken on the device; selectedIndex is the charger's
 * default image. The observer is told when a photo is added.
 */
class ItemAdapter(
    private val context: Context,
    images: List<String?>,
    var selectedIndex: Int,
    private val observer: Observer<Void?>,
    private val photoFolder: String?
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    val items: MutableList<Item> = images.filterNotNull()
        .map { Item(url = if (it.contains("://")) it else (photoFolder ?: "") + it) }.toMutableList()

    fun addData(item: Item) {
        items.add(item)
        notifyItemInserted(items.size - 1)
        observer.notifyData()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_add_photos, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        Glide.with(context).load(item.uri ?: item.url).centerCrop().into(holder.imageIv)
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageIv: ImageView = view.findViewById(R.id.imageIv)!!
    }
}
