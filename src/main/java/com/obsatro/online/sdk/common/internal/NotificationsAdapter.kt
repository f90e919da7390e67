package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Notifications
import com.tallerio.gocharge.databinding.AdapterNotificationItemBinding

/**
 * One section of the notification settings: a row a notification, its text and its switch; a
 * switch changes the notification's enabled flag.
 */
class NotificationsAdapter(private val context: Context, private val items: List<Notifications.Notification>) :
    RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    class ViewHolder(val binding: AdapterNotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Turns every notification of the section on or off (the general switch). */
    fun d(checked: Boolean) {
        items.forEach { it.enabled = checked }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AdapterNotificationItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.nameTv.setTranslatedText(item.translationKey)
        holder.binding.switchSc.setOnCheckedChangeListener(null)
        holder.binding.switchSc.isChecked = item.enabled == true
        holder.binding.switchSc.setOnCheckedChangeListener { _, isChecked -> item.enabled = isChecked }
        // The notify-me entry lists its chargers below its switch; a charger removed there leaves the entry.
        val chargers = item.chargers
        holder.binding.chargersRv.visibility = if (chargers.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binding.chargersRv.adapter = chargers?.let { PlugNotificationAdapter(context, it) }
    }
}

/** A notify-me charger's pictures, as PlugNotificationAdapter reads them. */
val Notifications.Notification.Plug.images: List<String?>? get() = imageContent
