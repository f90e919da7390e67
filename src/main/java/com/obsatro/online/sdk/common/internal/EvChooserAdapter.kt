/*
 * Shows Ev vehicles as rows of a RecyclerView, inflating one layout per row and outlining the row
 * whose index equals selectedPosition. Row clicks go to a MultiClickListener built from the
 * adapter and the holder. Binding splits on the vehicle id: the entry with id "-1" gets a fixed
 * placeholder image and translated label, and every other entry shows its own image, name and
 * optional plate.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tallerio.api.model.Ev
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class EvChooserAdapter(
    val context: Context,
    val items: List<Ev>,
    var selectionListener: FleetEvListener?,
    var selectedPosition: Int,
    val userType: String?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class EvViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Child views are looked up once per holder, and the !! makes a layout missing any of
         * these ids fail when the holder is built.
         */
        var nameView: MyTextView = itemView.findViewById<MyTextView>(R.id.nameTv)!!
        val photoView: ImageView = itemView.findViewById<ImageView>(R.id.photoIv)!!
        val licensePlateView: TextView = itemView.findViewById<TextView>(R.id.licencePlateTv)!!
        val selectedLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.selectedLl)!!
        val disabledOverlay: View = itemView.findViewById<View>(R.id.disableView)!!

        init {
            // The more icon is hidden on every row of this chooser.
            val moreLayout: ImageView = itemView.findViewById<ImageView>(R.id.moreIv)!!
            moreLayout.visibility = View.GONE
            itemView.setOnClickListener(
                MultiClickListener(
                    this@EvChooserAdapter,
                    this,
                    20
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_chooser_ev_verticar_item,
            parent, false
        )
        return EvViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val holder = h as EvViewHolder
        val ev = items[position]

        // Set or cleared on every bind because holders are reused; without the null branch a
        // recycled row could keep the outline of an earlier selected row. A change to
        // selectedPosition only shows on rows bound afterwards.
        holder.selectedLayout.background =
            if (selectedPosition == position) ContextCompat.getDrawable(
                context,
                R.drawable.rounded_corner10_outline
            ) else null

        // "-1" marks the unidentified vehicle entry
        if (ev.id == "-1") {
            // A null or "user" type gives GONE, and any other string shows the greyed-out overlay.
            holder.disabledOverlay.visibility = if (userType == null || userType == "user") View.GONE else View.VISIBLE
            val imageRes: Int? = R.drawable.ic_placeholder_car
            if (imageRes != null) {
                Glide.with(context).load(imageRes).centerCrop()
                    .placeholder(R.drawable.ic_placeholder_car).into(holder.photoView)
            } else {
                Glide.with(context).clear(holder.photoView)
            }

            holder.nameView.setTranslatedText("chooserEV_unidentified")
            holder.nameView.visibility = View.VISIBLE
            holder.licensePlateView.visibility = View.GONE
        } else {
            // Real vehicles are greyed out when isPossibleSelect is false.
            holder.disabledOverlay.visibility = if (ev.isPossibleSelect) View.GONE else View.VISIBLE
            ViewStyleUtils.loadEvImage(context, ev.imageContent, holder.photoView, ev.updatedAt)
            // The name text comes from Ev.toString().
            holder.nameView.setText(ev.toString())
            holder.nameView.visibility = View.VISIBLE

            val licensePlate = ev.licensePlate
            // Visibility is set in both branches so a reused holder never keeps the plate of a
            // previous vehicle.
            if (licensePlate != null) {
                holder.licensePlateView.visibility = View.VISIBLE
                holder.licensePlateView.text = licensePlate
            } else {
                holder.licensePlateView.visibility = View.GONE
            }
        }
    }

}
