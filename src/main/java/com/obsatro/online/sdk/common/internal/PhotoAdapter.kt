package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.gocharge.R

class PhotoAdapter (
        private val context: Context?,
        private var photoUrls: List<String>
    ): RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

        override fun onBindViewHolder(holder: PhotoAdapter.PhotoViewHolder, position: Int) {
            val photoUrl = photoUrls[position]
            // With a null context nothing loads, and a recycled view keeps the image from its
            // earlier binding.
            context?.let {
                val request = Glide.with(it).load(photoUrl)
                        .s(u71.a, un1())
                request.R = true
                request.t(ot4(12), true).A(holder.imageView)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoAdapter.PhotoViewHolder {
            return PhotoViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_add_photos, parent, false))
        }

        override fun getItemCount(): Int = photoUrls.size

        inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var imageView: ImageView = view.findViewById(R.id.imageIv)
            init {
                // All photo taps share one handler. The long press gets this adapter and this
                // holder, so it can act on the row's position.
                view.setOnClickListener(ClickActionHandler.PHOTO_CLICK)
                view.setOnLongClickListener(RemoveItemLongClickListener(this@PhotoAdapter,this))
            }
        }

    }
