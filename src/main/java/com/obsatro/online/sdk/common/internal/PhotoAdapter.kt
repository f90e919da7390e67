/*
 * Shows a list of photo URLs in a RecyclerView, one rounded image per row, loaded with Glide. Rows
 * are inflated from adapter_add_photos. Each holder attaches a long-press listener built with this
 * adapter and that holder. The adapter reads photoUrls directly, so the row count and images
 * always follow that shared mutable list.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tallerio.gocharge.R

class PhotoAdapter (
        private val context: Context?,
        @JvmField val photoUrls: MutableList<String>
    ): RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

        override fun onBindViewHolder(holder: PhotoAdapter.PhotoViewHolder, position: Int) {
            val photoUrl = photoUrls[position]
            // With a null context nothing is loaded, and the view keeps whatever image it already
            // had.
            context?.let {
                // Glide's RoundedCorners takes its radius in pixels, not dp.
                Glide.with(it).load(photoUrl).transform(RoundedCorners(12)).into(holder.imageView)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoAdapter.PhotoViewHolder {
            return PhotoViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_add_photos, parent, false))
        }

        override fun getItemCount(): Int = photoUrls.size

        inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The `!!` throws at holder creation if the layout has no imageIv.
             */
            var imageView: ImageView = view.findViewById(R.id.imageIv)!!
            init {
                // The long press gets this adapter and this holder, so it can act on the row's
                // position.
                view.setOnLongClickListener(RemoveItemLongClickListener(this@PhotoAdapter,this))
            }
        }

    }
