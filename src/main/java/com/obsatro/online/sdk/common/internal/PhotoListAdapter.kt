/*
 * Shows photo strings in a RecyclerView followed by one add-photo tile, which is kept as a
 * trailing "-1" entry in items. The last position is view type 1 and binds nothing. Every other
 * position loads its image and gets a blue default label when it is at selectedIndex. addData
 * inserts new photos just before the sentinel, so the add tile stays last. Taps go to
 * PhotoClickListener and AddPhotoClickListener with action codes.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class PhotoListAdapter(
    val context: Context?,
    @JvmField var items: MutableList<String>,
    var selectedIndex: Int,
    val callback: EvCallback?,
    val imageKey: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // a trailing "-1" entry stands for the add-photo item
        when {
            // Only one sentinel is ever appended here: a list already ending in "-1" is left as it
            // is, and an empty list becomes just the add tile.
            items.isNotEmpty() && items.last() == "-1" -> {}
            else -> items.add("-1")
        }
    }

    /** A photo taken on the device goes before the trailing add item. */
    fun addData(item: Item) {
        // Example: items [a, -1] becomes [a, b, -1], and the new photo sits at size - 2 = 1, which
        // is the position notified. An item with neither uri nor url becomes an empty string.
        items.add(items.size - 1, (item.uri ?: item.url)?.toString() ?: "")
        notifyItemInserted(items.size - 2)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The add tile has nothing to bind.
        if (holder.itemViewType == 1) return
        val item = items[position]
        val viewHolder = holder as ItemViewHolder
        ViewUtils2.loadImage(
            context,
            item,
            viewHolder.imageView,
            R.drawable.ic_charger_default,
            imageKey,
        )
        if (selectedIndex == position) {
            viewHolder.defaultText.setBackgroundResource(R.drawable.all_rounded_corner20_blue)
        } else {
            viewHolder.defaultText.setBackgroundResource(R.drawable.all_rounded_corner20_gray)
        }

        // An empty-string entry gets no delete button.
        viewHolder.deleteView.visibility =
            when (item.isEmpty()) {
                true -> View.GONE
                else -> View.VISIBLE
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val infalter =
            LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val view =
                infalter.inflate(
                    R.layout.adapter_photos_charger_item,
                    parent,
                    false,
                )
            return ItemViewHolder(view)
        }
        val view =
            infalter.inflate(
                R.layout.adapter_photos_charger_add_item,
                parent,
                false,
            )
        return AddPhotoViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type depends only on position, so whatever sits last is treated as the add tile.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            items.size - 1 -> 1
            else -> 0
        }

    inner class ItemViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.photoIv)!!
        val deleteView: ImageView = view.findViewById(R.id.deleteIv)!!
        val defaultText: MyTextView = view.findViewById(R.id.defaultTv)!!

        init {
            // Action 0 is a tap on the photo, 1 a tap on the default label, and 2 a tap on delete.
            view.setOnClickListener(PhotoClickListener(this@PhotoListAdapter, this, 0))
            defaultText.setOnClickListener(PhotoClickListener(this@PhotoListAdapter, this, 1))
            deleteView.setOnClickListener(PhotoClickListener(this@PhotoListAdapter, this, 2))
        }
    }

    inner class AddPhotoViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener(AddPhotoClickListener(this@PhotoListAdapter, 0))
        }
    }
}
