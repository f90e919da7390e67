/*
 * Shows a dialog with a charger's weekly availability. onCreate reads an Availability from the
 * arguments under "var1", onCreateView inflates the layout, checks that every required child
 * exists and builds the binding, and onViewCreated fills the texts from that Availability. The
 * arguments must carry that Availability, because onViewCreated reads the lateinit field without a
 * check. The binding is only valid between onCreateView and onDestroyView. Each day shows either a
 * translated all-day label or its first time range, converted from UTC to the device's clock
 * style.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings

import com.tallerio.api.model.Availability
import com.tallerio.api.model.Ranges
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.DialogAvailabilityBinding

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AvailabilityDialogFragment : BaseDialogFragment() {

    private val rangeCache = mutableMapOf<Any, Any>()
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onViewCreated depend
     * on that window.
     */
    private var binding: DialogAvailabilityBinding? = null
    /**
     * Assigned only in onCreate, and only when arguments exist; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var availability: Availability

    companion object {
        const val FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // API 33 and later use the typed getSerializable, and older versions cast the untyped
            // result; in both cases the !! throws NullPointerException if the key is missing or
            // holds another type.
            availability = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("var1", Availability::class.java)!!
            }else{
                (bundle.getSerializable("var1") as? Availability)!!
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView =
            inflater.inflate(R.layout.dialog_availability, container, false)

        // Every required child is looked up in layout order; the first missing one fails with its resource name
        val availabilityTypeTv = ViewBindings.findChildViewById<MyTextView>(rootView, R.id.availabilityTypeTv)
            ?: throw missingView(rootView, R.id.availabilityTypeTv)
        val cardView2 = ViewBindings.findChildViewById<CardView>(rootView, R.id.cardView2)
            ?: throw missingView(rootView, R.id.cardView2)
        val closeIv = ViewBindings.findChildViewById<ImageView>(rootView, R.id.closeIv)
            ?: throw missingView(rootView, R.id.closeIv)
        // This result and the infoIv and linearLayout22 results are not kept; the lookups only
        // make inflation fail early if these views are absent.
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.contentAvailabilityCustomLl)
            ?: throw missingView(rootView, R.id.contentAvailabilityCustomLl)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.infoIv)
            ?: throw missingView(rootView, R.id.infoIv)
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.linearLayout22)
            ?: throw missingView(rootView, R.id.linearLayout22)
        // The root must be a LinearLayout; the layout's binding is made from it below.
        val layout = rootView as LinearLayout
        val timeFridayTv = ViewBindings.findChildViewById<MyTextView>(rootView, R.id.timeFridayTv)
            ?: throw missingView(rootView, R.id.timeFridayTv)
        val timeMondayTv = ViewBindings.findChildViewById<MyTextView>(rootView, R.id.timeMondayTv)
            ?: throw missingView(rootView, R.id.timeMondayTv)
        val timeSaturdayTv = ViewBindings.findChildViewById<MyTextView>(rootView, R.id.timeSaturdayTv)
            ?: throw missingView(rootView, R.id.timeSaturdayTv)
        val timeSundayTv = ViewBindings.findChildViewById<MyTextView>(rootView, R.id.timeSundayTv)
            ?: throw missingView(rootView, R.id.timeSundayTv)
        val timeThursdayTv = ViewBindings.findChildViewById<MyTextView>(rootView, R.id.timeThursdayTv)
            ?: throw missingView(rootView, R.id.timeThursdayTv)
        val timeTuesdayTv = ViewBindings.findChildViewById<MyTextView>(rootView, R.id.timeTuesdayTv)
            ?: throw missingView(rootView, R.id.timeTuesdayTv)
        val timeWednesdayTv = ViewBindings.findChildViewById<MyTextView>(rootView, R.id.timeWednesdayTv)
            ?: throw missingView(rootView, R.id.timeWednesdayTv)
        val separatorView = ViewBindings.findChildViewById<View>(rootView, R.id.view)
            ?: throw missingView(rootView, R.id.view)

        binding = DialogAvailabilityBinding.bind(layout)
        return layout
    }

    /**
     * Builds the exception without throwing it, so callers can write "?: throw"; the message
     * carries the full resource name, such as "<package>:id/closeIv".
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on.
        binding = null
        rangeCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Colour 0 is fully transparent, so only the layout's own card is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)

        // The root and the close icon both close the dialog.
        binding!!.root.setOnClickListener { dismiss() }
        binding!!.closeIv.setOnClickListener { dismiss() }


        // Exact, case-sensitive comparison: any other value, including null, shows the limited
        // label.
        if(availability.availabilityType == "Always"){
            binding!!.availabilityTypeTv.setTranslatedText("myChargersPlugInfo_always")
        }else {
            binding!!.availabilityTypeTv.setTranslatedText("myChargersPlugInfo_error_limited")
        }

        // A null day leaves its text view as it is in the layout; any availabilityDay other than
        // "allDay" shows that day's ranges.
        if(availability.sunday != null){
            if(availability!!.sunday!!.availabilityDay == "allDay"){
                binding!!.timeSundayTv.setTranslatedText("availabilityTab_customAvailabilityAllDay")
            }else {
                setTimeRangeText(binding!!.timeSundayTv, availability!!.sunday!!.ranges)
            }
        }

        if(availability.monday != null){
            if(availability!!.monday!!.availabilityDay == "allDay"){
                binding!!.timeMondayTv.setTranslatedText("availabilityTab_customAvailabilityAllDay")
            }else {
                setTimeRangeText(binding!!.timeMondayTv, availability!!.monday!!.ranges)
            }

        }

        if(availability.tuesday != null){
            if(availability!!.tuesday!!.availabilityDay == "allDay"){
                binding!!.timeTuesdayTv.setTranslatedText("availabilityTab_customAvailabilityAllDay")
            }else {
                setTimeRangeText(binding!!.timeTuesdayTv, availability!!.tuesday!!.ranges)
            }
        }

        if(availability.wednesday != null){
            if(availability!!.wednesday!!.availabilityDay == "allDay"){
                binding!!.timeWednesdayTv.setTranslatedText("availabilityTab_customAvailabilityAllDay")
            }else {
                setTimeRangeText(binding!!.timeWednesdayTv, availability!!.wednesday!!.ranges)
            }
        }

        if(availability.thursday != null){
            if(availability!!.thursday!!.availabilityDay == "allDay"){
                binding!!.timeThursdayTv.setTranslatedText("availabilityTab_customAvailabilityAllDay")
            }else {
                setTimeRangeText(binding!!.timeThursdayTv, availability!!.thursday!!.ranges)
            }
        }

        if(availability.friday != null){
            if(availability!!.friday!!.availabilityDay == "allDay"){
                binding!!.timeFridayTv.setTranslatedText("availabilityTab_customAvailabilityAllDay")
            }else {
                setTimeRangeText(binding!!.timeFridayTv, availability!!.friday!!.ranges);
            }
        }

        if(availability.saturday != null){
            if(availability!!.saturday!!.availabilityDay == "allDay"){
                binding!!.timeSaturdayTv.setTranslatedText("availabilityTab_customAvailabilityAllDay")
            }else {
                setTimeRangeText(binding!!.timeSaturdayTv, availability!!.saturday!!.ranges)
            }
        }
    }

    /**
     * Only the first range is shown, and a null or empty list leaves the text unchanged. Times are
     * parsed as "HH:mm" in UTC, and the output format is the device's 12/24-hour time format in
     * its default zone. Example: "08:00" and "17:30" on a 24-hour device at UTC+1 give "09:00 -
     * 18:30".
     */
    private fun setTimeRangeText(view: MyTextView, availabilityList: List<Ranges>?) {
        if(availabilityList.isNullOrEmpty()){
            return
        }

        val startTime = availabilityList[0].startTime;
        val endTime = availabilityList[0].endTime;

        val format: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")

        val outFormat: java.text.DateFormat = android.text.format.DateFormat.getTimeFormat(requireContext())
        // parse throws ParseException when a time does not start with the "HH:mm" shape.
        val finalText = outFormat.format(format.parse(startTime)) + " - " + outFormat.format(format.parse(endTime))
        view.text = finalText
    }
}
