/*
 * Binds a horizontal RecyclerView of GenericDictionary items, drawing EV rows and plug or station
 * rows with different holders and tracking what the user picked. Selection lives in two places:
 * selectedCurrentPosition, set by single-selection taps, and selectedItemsList, matched by id and
 * id2. When binding, the stored position wins whenever it is set. The click listeners in the
 * holders update that state, notify mSelectionListener and refresh rows, and onBindViewHolder
 * reads the state back to show the check icon and theme the row icon. allowSelection comes from a
 * Hilt entry point on the application, so the application component has to expose SelectionHost.
 */
package com.obsatro.online.sdk.common.internal

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import dagger.hilt.android.EntryPointAccessors
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Plug
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.objects.GenericDictionary
import com.tallerio.objects.Station
import java.util.concurrent.TimeUnit

/**
 * The showSubStatus constructor parameter is not a property; init copies it into the mutable field
 * of the same name. autoSelect makes the next bind report its item to the listener once and then
 * clears itself.
 */
@SuppressLint("NotifyDataSetChanged")
class HorizontalSelectAdapter(val itemsList: List<GenericDictionary>, var selectedItemsList: MutableList<GenericDictionary>, val allowMultipleSelection: Boolean = false, val context: Context, var autoSelect: Boolean = false, var layoutResource: Int? = -1, showSubStatus: Boolean = false, val type: String?, val isPrivate: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the position picked by a single-selection tap, or 0 after an EV auto-select. When it
     * is non-null it overrides selectedItemsList for the check icon.
     */
    var selectedCurrentPosition: Int? = null
    var mSelectionListener: OnItemClickListener? = null
    /**
     * Turns on the power, sub-status and since-time views on plug rows. It is seeded from the
     * constructor argument.
     */
    var showSubStatus: Boolean = false
    /** In compact mode a tap on the row already selected does nothing (MultiClickListener cases 9, 10). */
    var isCompact: Boolean = false
    /**
     * This is read once at construction. When false, no tap changes the selection, but autoSelect
     * still notifies the listener during binding.
     */
    var allowSelection: Boolean = EntryPointAccessors.fromApplication(context, SelectionHost::class.java).isAvailable

    init {
        this.showSubStatus = showSubStatus
    }



    /**
     * Wraps the context in a theme chosen from the item's payload type and selection state, then
     * loads res through that theme. Theme attributes inside the drawable therefore resolve to
     * selected or default colours. Any payload that is neither a Station nor a Plug gets the
     * generic connector pair.
     */
    fun setIconResourceSelector(imageIcon: ImageView, res: Int, item: GenericDictionary) {
        val isItemSelected = isItemSelected(item)

        val myWrapper: Context
        if (item.`object` is Station) {
            // A station whose id is "private" uses the Evio style pair instead of the plain
            // station pair.
            myWrapper = if (item.id == "private") {
                if (isItemSelected) ContextThemeWrapper(
                    context,
                    com.tallerio.gocharge.R.style.SelectedStationEvio
                )
                else ContextThemeWrapper(
                    context,
                    com.tallerio.gocharge.R.style.DefaultStationEvio
                )
            } else {
                if (isItemSelected) ContextThemeWrapper(
                    context,
                    com.tallerio.gocharge.R.style.SelectedStation
                )
                else ContextThemeWrapper(
                    context,
                    com.tallerio.gocharge.R.style.DefaultStation
                )
            }
        } else if (item.`object` is Plug) {
            val plug = item.`object` as Plug
            // The status prefix picks the style: "10" and "20" each have their own pair, and any
            // other prefix falls to the unknown pair. The status has to be non-null here.
            myWrapper = if (plug.status!!.startsWith("10")) {
                if (isItemSelected) ContextThemeWrapper(
                    context,
                    com.tallerio.gocharge.R.style.SelectedConnectorNotUsed
                )
                else ContextThemeWrapper(
                    context,
                    com.tallerio.gocharge.R.style.DefaultConnectorNotUsed
                )
            } else if (plug.status!!.startsWith("20")) {
                if (isItemSelected) ContextThemeWrapper(
                    context,
                    com.tallerio.gocharge.R.style.SelectedConnectorInUse
                )
                else ContextThemeWrapper(
                    context,
                    com.tallerio.gocharge.R.style.DefaultConnectorInUsed
                )
            } else {
                if (isItemSelected) ContextThemeWrapper(
                    context,
                    com.tallerio.gocharge.R.style.SelectedConnectorUnknown
                )
                else ContextThemeWrapper(
                    context,
                    com.tallerio.gocharge.R.style.DefaultConnectorUnknown
                )
            }
        } else {
            myWrapper = if (isItemSelected) ContextThemeWrapper(
                context,
                com.tallerio.gocharge.R.style.SelectedConnector
            )
            else ContextThemeWrapper(
                context,
                com.tallerio.gocharge.R.style.DefaultConnector
            )
        }

        // getDrawable resolves attributes against the wrapper's theme, not against the plain
        // adapter context.
        val drawable = ResourcesCompat.getDrawable(
            context.resources,
            res,
            myWrapper.theme
        )

        imageIcon.setImageDrawable(drawable)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden check frees its space. A null icon is ignored.
     */
    fun setViewVisible(isSelected: Boolean, icon: ImageView?) {
        if (isSelected) {
            icon?.visibility = View.VISIBLE
        } else {
            icon?.visibility = View.GONE
        }
    }

    /**
     * Both id and id2 must match, so items sharing an id but differing in id2 count as distinct.
     * An empty selection list gives false.
     */
    fun isItemSelected(item: GenericDictionary): Boolean {
        return selectedItemsList.any() { isSelected ->
            isSelected.id == item.id && isSelected.id2 == item.id2
        }
    }

    /**
     * Branches on the item's payload: Ev items are cast to EvViewHolder and everything else to
     * PlugViewHolder. The holder built in onCreateViewHolder must therefore agree with each item's
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemsList[position]

        if (item.`object` is Ev) {
            val itemHolder = holder as EvViewHolder
            // Auto-select reports the item being bound and sets selectedCurrentPosition to 0, then
            // clears the flag so it fires only once.
            if (autoSelect) {
                mSelectionListener?.onItemSelected(item)
                autoSelect = false
                selectedCurrentPosition = 0
            }

            if (item.translateName) {
                itemHolder.nameText.setTranslatedText(item.name)
            } else {
                itemHolder.nameText.text = item.name
            }

            val placeholder = com.tallerio.gocharge.R.drawable.ic_placeholder_car
            val image = item.image
            // Without an image, Glide loads the car placeholder itself, which keeps a recycled
            // icon from showing an earlier row's picture.
            if (image != null) {
                Glide.with(context).load(image).centerCrop().placeholder(placeholder).into(itemHolder.icon)
            } else {
                Glide.with(context).load(placeholder).centerCrop().placeholder(placeholder).into(itemHolder.icon)
            }

            // EV rows show the check only through selectedCurrentPosition; selectedItemsList is
            // not consulted here.
            if (selectedCurrentPosition != null) {
                val isSelected = selectedCurrentPosition == position

                setViewVisible(isSelected, itemHolder.selectedIcon)
            } else {
                setViewVisible(false, itemHolder.selectedIcon)
            }
        } else {
            val itemHolder = holder as HorizontalSelectAdapter.PlugViewHolder
            // Reset first because holders are recycled; only the branches below make the id
            // visible again.
            itemHolder.plugIdText?.visibility = View.GONE
            if (item.`object` != null && item.`object` is Plug) {
                val plug = item.`object` as Plug
                // Roaming types show the plug's QR code id, type "004" shows a trimmed plugId, and
                // any other type leaves the id hidden.
                if (type in TariffRoamingType.roamingTypes) {
                    if (plug.qrCodeId != null) {
                        itemHolder.plugIdText?.setText(plug.qrCodeId)
                        itemHolder.plugIdText?.visibility = View.VISIBLE
                    }
                } else {
                    if (type == "004") {
                        val plugId = plug.plugId
                        if (plugId != null) {
                            var id = plugId
                            try {

                                // Takes the third dash-separated part and strips leading zeros by
                                // round-tripping through Int. For example, "AB-12-007" gives "007"
                                // and then "7". With fewer than three parts the index exception is
                                // swallowed and the whole plugId is shown; a non-numeric third
                                // part is shown as split.
                                id =
                                    plugId.split("-")[2]

                                try {

                                    val formattedID = id.toInt()
                                    id = formattedID.toString()
                                } catch (exc: NumberFormatException) {
                                }
                            } catch (exc: Exception) {
                            }

                            itemHolder.plugIdText?.setText(id)


                            itemHolder.plugIdText?.visibility = View.VISIBLE
                        }
                    }
                }


            }
            // The name is written only when non-null, and translated first when translateName is
            // set.
            item.name?.let {
                if (item.translateName) {
                    itemHolder.nameText.setTranslatedText(it)
                } else {
                    itemHolder.nameText.text = it
                }
            }

            // The stored position wins when set. Otherwise the id/id2 match against
            // selectedItemsList decides, which is how multiple-selection rows get their checks.
            if (selectedCurrentPosition != null) {
                val isSelected = selectedCurrentPosition == position

                setViewVisible(isSelected, itemHolder.selectedIcon)
            } else {
                val isItemSelected = isItemSelected(item)
                setViewVisible(isItemSelected, itemHolder.selectedIcon)
            }

            // res is themed by selection state; if image is also set, the Glide load below
            // replaces it.
            item.res?.let { setIconResourceSelector(itemHolder.icon, it, item) }

            item.image?.let {
                Glide.with(context).load(it).centerCrop().placeholder(com.tallerio.gocharge.R.drawable.ic_placeholder_car).into(itemHolder.icon)
            }


            itemHolder.subStatusText?.visibility = if (this.showSubStatus) View.VISIBLE else View.GONE

            if (this.showSubStatus) {
                // With showSubStatus on, any non-null payload is cast to Plug, so only plug items
                // should reach this branch.
                item.`object`?.let {
                    it as Plug
                    if (it.power != null) itemHolder.powerText?.setValue(it.power)
                    itemHolder.powerText?.visibility = if (it.power != null) View.VISIBLE else View.GONE
                    itemHolder.subStatusText?.text = BundleUtils.getSubStatusText(
                        context,
                        it.subStatus,
                        itemHolder.subStatusText?.localizer
                    )
                    // Only a status of exactly "10" is coloured green; every other value is red.
                    itemHolder.subStatusText?.setColor(if(it.status=="10") R.color.green else R.color.red)
                    val subStatus2Text = itemHolder.subStatus2Text
                    val statusTime = it.statusTime
                    // The since-time text is built only while toggle 103 is on. Otherwise
                    // subStatus2Text's visibility is left as the layout or an earlier bind set it.
                    if (FeatureToggles.isEnabled(103)) {
                        if (statusTime != null && subStatus2Text != null) {
                            val sinceText = subStatus2Text.translate("chargerDetails_chargerPlugInfoSince").toString()
                            // Time since the last status change, shown in its largest whole unit
                            val totalSeconds = TimeUnit.MINUTES.toSeconds(statusTime.toDouble().toLong())
                            // The divisors are the average Gregorian year and month in seconds.
                            // For example, 1500 minutes is 90000 seconds, which gives years 0,
                            // months 0, days 1, and then hours 1 and minutes 0 from the 3600
                            // seconds left over in the day.
                            val years = totalSeconds / 31556952
                            val months = totalSeconds / 2629746
                            val days = totalSeconds / 86400
                            val daySeconds = (totalSeconds - 86400 * days).toInt()
                            val hours = daySeconds / 3600
                            val minutes = (daySeconds - hours * 3600) / 60
                            // Only the largest non-zero unit is shown, except hours, which carry
                            // their leftover minutes. Days are padded to width two, so 1 day
                            // prints as " 1".
                            val timeText = if (years >= 1L) {
                                String.format("%1d", years.toInt()) + ' ' + subStatus2Text.translate(if (years == 1L) "general_year" else "general_years")
                            } else if (months >= 1L) {
                                String.format("%1d", months.toInt()) + ' ' + subStatus2Text.translate(if (months == 1L) "general_month" else "general_months")
                            } else if (days != 0L) {
                                String.format("%2d", days) + ' ' + subStatus2Text.translate(if (days == 1L) "general_day" else "general_days")
                            } else if (hours != 0) {
                                // For example, 125 minutes gives hours 2 and minutes 5, so the
                                // text is "2", the short hour label, "05" and the short minute
                                // label. A whole number of hours uses the spelled-out singular or
                                // plural word instead.
                                String.format("%01d", hours) +
                                        (if (minutes != 0) subStatus2Text.translate("general_hour_h")
                                        else " " + subStatus2Text.translate(if (hours == 1) "general_hour" else "general_hours")) +
                                        (if (minutes != 0) String.format("%02d", minutes) + subStatus2Text.translate("general_min_m") else "")
                            } else {
                                "${if (minutes == 0) 1 else minutes} " + subStatus2Text.translate("general_min")
                            }
                            // "XX" in the translated since-text marks where the duration goes.
                            subStatus2Text.text = sinceText.replace("XX", timeText)
                        }
                        // Hidden when statusTime is null, so a recycled row does not keep an older
                        // row's text visible.
                        subStatus2Text?.visibility = if (statusTime != null) View.VISIBLE else View.GONE
                    }
                }
            }
            // Plug auto-select leaves selectedCurrentPosition unset, so this row's check still
            // comes from selectedItemsList.
            if (autoSelect) {
                mSelectionListener?.onItemSelected(item)
                autoSelect = false
            }
        }
    }

    /**
     * The holder type is chosen from the first item only. first() would throw on an empty list,
     * but RecyclerView creates holders only while getItemCount is above zero.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The default -1 and null both mean the built-in layouts. Any other value is inflated as a
        // plug-row layout, even for EV items.
        if (layoutResource == null || layoutResource == -1) {
            when (itemsList.first().`object`) {
                is Ev -> {
                    val v: View =
                        LayoutInflater.from(parent.context).inflate(R.layout.component_horizontal_select_items_evs, parent, false)

                    return EvViewHolder(v)
                }

                else -> {
                    val v: View =
                        LayoutInflater.from(parent.context).inflate(R.layout.component_horizontal_select_items_item, parent, false)

                    return PlugViewHolder(v)
                }
            }
        } else {
            val inflater = LayoutInflater.from(parent.context)
            return PlugViewHolder(inflater.inflate(layoutResource!!, parent, false))
        }
    }

    override fun getItemCount(): Int = itemsList.count()

    /**
     * nameTv and imageIv are required through !!. The other views may be missing from a custom
     * layout, which is why they are nullable and accessed with ?.
     */
    inner class PlugViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameText: MyTextView = itemView.findViewById(R.id.nameTv)!!
        val icon: ImageView = itemView.findViewById(R.id.imageIv)!!
        val selectedIcon: ImageView? = itemView.findViewById(R.id.imageSelectedCEvIv)
        val powerText: MyTextView? = itemView.findViewById(R.id.powerTv)
        val subStatusText: MyTextView? = itemView.findViewById(R.id.subStatusTv)
        val subStatus2Text: MyTextView? = itemView.findViewById(R.id.subStatus2Tv)
        val plugIdText: MyTextView? = itemView.findViewById(R.id.plugIdTv)

        init {
            itemView.setOnClickListener {
                if (allowSelection) {
                    // "Already selected" means the stored position when one exists, and otherwise
                    // an id/id2 match. Multiple selection never takes this early return.
                    if (isCompact && !allowMultipleSelection && (if (selectedCurrentPosition != null) selectedCurrentPosition == adapterPosition else isItemSelected(itemsList[adapterPosition]))) return@setOnClickListener
                    // In a multiple selection a tap adds the row's item to the picks, a second tap
                    // takes it out again.
                    if (allowMultipleSelection) {
                        val item = itemsList[adapterPosition]
                        // removeAll both tests and removes: it returns true when an entry matched,
                        // so a hit deselects and a miss adds. Only this row is refreshed.
                        if (!selectedItemsList.removeAll { it.id == item.id && it.id2 == item.id2 }) selectedItemsList.add(item)
                        notifyItemChanged(adapterPosition)
                    } else {
                        // In a single selection the tapped row's item is the pick (getSelectedItem).
                        selectedItemsList.clear()
                        selectedItemsList.add(itemsList[adapterPosition])
                    }
                    // The listener hears every tap, including taps that deselect in multiple mode.
                    mSelectionListener?.onItemSelected(itemsList[adapterPosition])

                    if (!allowMultipleSelection) {
                        selectedCurrentPosition = adapterPosition

                        // Single selection refreshes every row so the previous row's check clears
                        // and the new one appears.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }


    /**
     * EV taps never touch selectedItemsList. They notify the listener and, in single mode, move
     * selectedCurrentPosition, and their compact guard compares positions only.
     */
    inner class EvViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameText: MyTextView = itemView.findViewById(R.id.nameEvTv)!!
        val icon: ImageView = itemView.findViewById(R.id.imageEvIv)!!
        /**
         * Unlike the plug holder, the EV layout must contain the check icon, since it is looked up
         * with !!.
         */
        val selectedIcon: ImageView = itemView.findViewById(R.id.imageSelectedEvIv)!!

        init {
            itemView.setOnClickListener {
                if (allowSelection) {
                    if (isCompact && selectedCurrentPosition == adapterPosition) return@setOnClickListener
                    mSelectionListener?.onItemSelected(itemsList[adapterPosition])
                    if (!allowMultipleSelection) {
                        selectedCurrentPosition = adapterPosition
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * A Hilt entry point read once, in the adapter's constructor, to set allowSelection.
     */
    interface SelectionHost {
        val isAvailable: Boolean
    }
}
