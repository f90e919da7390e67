/*
 * Lists plug notifications in RecyclerView rows, each showing a name and the first image, with a
 * delete button. onCreateViewHolder inflates the row and builds a FavouritesChargersBinding by
 * hand, throwing a NullPointerException that names the first required child it cannot find. The
 * delete click casts arrayList to MutableList and removes from it in place, so the list given to
 * the adapter must be mutable, and the removal changes that same list object.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.tallerio.api.model.Notifications
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class PlugNotificationAdapter(
    private val context: Context,
    @JvmField internal var arrayList: List<Notifications.Notification.Plug>
) : RecyclerView.Adapter<PlugNotificationAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: FavouritesChargersBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The charger leaves the notify-me entry's own list, so the settings saved next no longer hold it.
            (binding.deleteIv as ImageView).setOnClickListener {
                (arrayList as MutableList<*>).removeAt(adapterPosition)
                // notifyDataSetChanged rebinds every row, so the rows after the removed one show
                // their new positions.
                notifyDataSetChanged()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bind = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_notifications_charger_item, parent, false)
        // Id of the first required child view that is checked and may be missing
        var missingId = R.id.deleteIv
        val deleteIv = ViewBindings.findChildViewById(bind, R.id.deleteIv) as ImageView?
        if (deleteIv != null) {
            // Example: if deleteIv is found but imageIv is not, missingId stays at imageIv and the
            // exception names imageIv.
            missingId = R.id.imageIv
            val imageIv = ViewBindings.findChildViewById(bind, R.id.imageIv) as ImageView?
            if (imageIv != null) {
                missingId = R.id.nameTv
                val nameTv = ViewBindings.findChildViewById(bind, R.id.nameTv) as MyTextView?
                if (nameTv != null) {
                    // The root is cast to LinearLayout, so a layout with any other root type
                    // throws a ClassCastException here.
                    return ViewHolder(
                        FavouritesChargersBinding(
                            bind as LinearLayout,
                            deleteIv,
                            imageIv,
                            nameTv,
                            8
                        )
                    )
                }
            }
        }
        // getResourceName gives the full resource name, in the form package:type/entry, for the
        // error message.
        val resourceName = bind.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int = arrayList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = arrayList[position]

        (holder.binding.nameTv as MyTextView).text = list.name
        val path = list.images
        // A null images list and an empty one both give null, which selects the default drawable
        // below.
        val singleImageUrl = if (path != null) path.firstOrNull() else null
        val imageView = holder.binding.imageIv as ImageView

        if (singleImageUrl != null) {
            // Both branches pass the same default drawable to placeholder(), so image loading is
            // configured the same way either way.
            Glide.with(context).load(singleImageUrl).centerCrop().placeholder(R.drawable.ic_charger_default).into(imageView)
        } else {
            Glide.with(context).load(R.drawable.ic_charger_default).centerCrop().placeholder(R.drawable.ic_charger_default).into(imageView)
        }
    }

}
