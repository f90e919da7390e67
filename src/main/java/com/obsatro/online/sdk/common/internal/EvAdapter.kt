/*
 * Displays a list of EV cards whose content comes from the shared items list, and keeps that list
 * in step with taps on each card. Each bind fills a recycled holder and attaches click handlers.
 * The more button opens a popup to edit the EV, or to delete it after confirmation. The primary
 * label moves the tapped EV to the top, marks it as the only primary one, and reports the
 * reordered list and the EV's id through EvCallback.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallerio.api.model.Ev
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

/**
 * The context may be null, in which case no image loading happens and the more button does
 * nothing, but the primary label still works.
 */
class EvAdapter(val context: FragmentActivity?, var listener: FleetEvListener?, var callback: EvCallback?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems replaces this list, and the delete and primary handlers change it in place.
     */
    @JvmField
    var items: MutableList<Ev> = arrayListOf()

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * onListChanged receives the adapter's own items list rather than a copy, so the receiver sees
     * later changes made by the adapter.
     */
    interface EvCallback {
        fun onEvSelected(id: String)
        fun onListChanged(list: MutableList<Ev>)
    }

    /**
     * The caller's list is kept by reference, so the adapter's later removals and reordering show
     * up in the caller's list too.
     */
    fun setItems(items: MutableList<Ev>) {
        this.items = items
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as EvViewHolder
        val selectedSubItem = items[position]
        // Holders are recycled, so visibility is reset on every bind before the item's own values
        // are applied.
        viewHolder.moreView.visibility = View.VISIBLE
        viewHolder.primaryView.visibility = View.VISIBLE
        // A null primaryEV is drawn the same way as false, with the gray background.
        if (selectedSubItem.primaryEV != null) {
            if (selectedSubItem.primaryEV!!) {
                viewHolder.primaryView.setBackgroundResource(R.drawable.all_rounded_corner20_blue)
            } else {
                viewHolder.primaryView.setBackgroundResource(R.drawable.all_rounded_corner20_gray)
            }
        } else {
            viewHolder.primaryView.setBackgroundResource(R.drawable.all_rounded_corner20_gray)
        }

        val imageContent = selectedSubItem.imageContent
        // When imageContent is null the photo view is left untouched, so it may still show the
        // image of a previously bound item.
        if (imageContent != null) {
            val uri = Uri.parse(imageContent)
            if (uri != null) {
                if (context != null) {
                    Glide.with(context).load(uri).centerCrop().placeholder(R.drawable.ic_placeholder_car).into(viewHolder.photoView)
                }
            } else if (context != null) {
                Glide.with(context).clear(viewHolder.photoView)
            }
        }

        // For example, brand "Tesla" and model "3" give "Tesla 3", while a null brand with model
        // "3" gives " 3".
        var name = selectedSubItem.brand ?: ""
        if (selectedSubItem.model != null)
            name += " ${selectedSubItem.model}"

        if (!name.isNullOrEmpty()) {
            viewHolder.nameView.text = name
            viewHolder.nameView.visibility = View.VISIBLE
        }

        if (selectedSubItem.licensePlate != null) {
            viewHolder.licencePlateView.visibility = View.VISIBLE
            viewHolder.licencePlateView.text = selectedSubItem.licensePlate
        }

        // selectedSubItem is captured at bind time, so the popup acts on the EV that was bound
        // here, not on whatever sits at this position later.
        viewHolder.moreView.setOnClickListener {
            val activity = context ?: return@setOnClickListener
            PopupUtils.singleton().showEVPopup(activity, it, selectedSubItem, object : PopupUtils.EvPopupListener {

                override fun onDeleteTapped(value: Ev?) {
                    //delete action
                    if (value != null) {
                        // Nothing is removed until the user confirms in this alert.
                        AlertUtils.showOptionAlert(activity, false, activity.getString(R.string.warning_title),
                            activity.getString(R.string.delete_ev_question),
                            activity.getString(R.string.delete), object : AlertUtils.IAlertListener {

                                override fun onPositiveTapped() {
                                    // remove the deleted card from the list
                                    items.removeIf { it.id == selectedSubItem.id }
                                    notifyDataSetChanged()
                                }

                                override fun onNegativeTapped() {}
                            })
                    }
                }

                override fun onEditTapped(evData: Ev?) {
                    // The edit screen is opened with the EV and its id in MODE_EDIT_FROM_MORE.
                    activity.navigate(CarModelFragment.newInstance(evData, null, false, evData?.id, CarModelFragment.MODE_EDIT_FROM_MORE))
                }
            })
        }

        viewHolder.primaryView.setOnClickListener {

            // cancel action if it is already set primary
            if (selectedSubItem.primaryEV == true) return@setOnClickListener

            // make selected card primary and show it on top of list
            items.removeIf { it.id == selectedSubItem.id }
            // Example: with [a(primary), b, c], tapping c gives [c, a, b], with c true and a and b
            // false.
            selectedSubItem.primaryEV = true
            items.add(0, selectedSubItem)

            // set all other unselected cards inactive primary
            for (u in 0 until items.size) {
                // Index 0 is skipped because it now holds the newly selected EV.
                if (u != 0)
                    items[u].primaryEV = false
            }

            callback?.onListChanged(items)
            // The EV's id is passed to onEvSelected, and nothing is sent when it is null.
            selectedSubItem.evId?.let { callback?.onEvSelected(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_chooser_ev_verticar_item, parent, false)
        return EvViewHolder(view)
    }

    override fun getItemCount() = items.size

    inner class EvViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The !! makes the holder throw at creation if the layout lacks any of these ids.
         */
        var nameView: MyTextView = view.findViewById(R.id.nameTv)!!
        val photoView: ImageView = view.findViewById(R.id.photoIv)!!
        val licencePlateView: TextView = view.findViewById(R.id.licencePlateTv)!!
        val moreView: ImageView = view.findViewById(R.id.moreIv)!!
        val primaryView: MyTextView = view.findViewById(R.id.primaryTv)!!

        init {
            // forward taps on the whole card to the item listener
            view.setOnClickListener {
                // The position is read at tap time, and NO_POSITION while an update is pending
                // skips the tap instead of indexing out of range.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) listener?.onItemSelected(items[position])
            }
        }
    }
}
