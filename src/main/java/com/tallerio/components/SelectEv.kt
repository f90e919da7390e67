/*
 * Shows one EV and lets the user change it: loadEvs decodes the EV list stored as JSON in
 * preferences, marks which entries are selectable for the given contract and picks a default, then
 * refreshSelection applies the saved selection and renders it. Style 0 renders only the car image,
 * while style 1 also renders the name and licence plate. Tapping the view opens
 * VerticalEvChooserFragment through the companion, with this view as its clickHandler, so the
 * choice comes back through onItemSelected. onItemSelected saves the choice, re-renders, pops the
 * chooser and notifies evSelectedListener. ev, contract and evList are shared by all these steps,
 * so loadEvs should run before the chooser is opened.
 */
package com.tallerio.components

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.FleetEvListener
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.TariffRoamingType
import com.obsatro.online.sdk.common.internal.VerticalEvChooserFragment
import com.obsatro.online.sdk.common.internal.ViewStyleUtils
import com.obsatro.online.sdk.common.internal.FormatUtils
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Compound view that shows the chosen EV and also acts as the chooser's selection callback,
 * through FleetEvListener.
 */
class SelectEv(context: Context, set: AttributeSet?) : LinearLayout(context, set, 0, 0), FleetEvListener {
    /**
     * Caches view lookups by id so repeated renders skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Read from the styleable attribute at index 0 with a default of 0; 1 inflates the large
     * layout.
     */
    private var layoutStyle: Int = 0
    /**
     * Set by loadEvs, refreshSelection and onItemSelected; refreshSelection may replace null with
     * TariffRoamingType.unidentifiedEv.
     */
    var ev: Ev? = null
    private var contract: Contract? = null
    /**
     * Stays null until loadEvs runs; openChooserFragment then sends the contract's evId instead of
     * the list.
     */
    private var evList: List<Ev>? = null

    init {
        orientation = VERTICAL

        val typedArray = context.theme.obtainStyledAttributes(
            set,
            R.styleable.SelectEv,
            0, 0
        )

        try {
            layoutStyle = typedArray.getInt(0, 0)
        } finally {
            typedArray.recycle()
        }

        val layoutResId = if (layoutStyle == 1) R.layout.component_select_ev_large else R.layout.component_select_ev

        // attachToRoot is true, so the inflated children become children of this LinearLayout.
        LayoutInflater.from(context).inflate(layoutResId, this, true)

        // carIv is the click target when the layout has it; apply returns the view, so the
        // itemEvCl branch runs only when the carIv lookup gives null.
        findCachedViewById(R.id.carIv)?.apply {
            setOnClickListener {
                //let's open chooser fragment
                Companion.openChooserFragment(this@SelectEv)
            }
        } ?: findCachedViewById(R.id.itemEvCl)?.apply {
            setOnClickListener {
                //let's open chooser fragment
                Companion.openChooserFragment(this@SelectEv)
            }
        }
    }

    // Hilt injected the preferences; no component of this tree injects views of this kind, so the
    // view reads the same preferences itself.
    var myPreference = MyPreference(context)
    private var evSelectedListener: FleetEvListener? = null

    /**
     * A view's context may wrap the activity, so unwrap until a FragmentActivity turns up; null
     * if none is found.
     */
    private fun getActivity(): FragmentActivity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * A null contract takes the non-fleet path. A missing or empty stored string gives an empty
     * list, and malformed JSON makes decodeFromString throw out of this method.
     */
    fun loadEvs(contract: Contract?) {
        this.contract = contract
        var evList: List<Ev>
        // Holds the value of getUserId(), which the non-fleet rules compare with each EV's userId.
        val allEvs = myPreference.getUserId()
        // stored EV list as JSON, empty string meaning none
        val myEvsJson = myPreference.prefs.getString("local_data_myEvs", "")?.takeIf { it != "" }
        val localEvs = myEvsJson?.takeIf { it.isNotEmpty() }?.let { FormatUtils.json.decodeFromString<List<Ev>>(it) }
        evList = localEvs ?: ArrayList()

        // Fleet contracts allow exactly the contract's EV: with evId "7", only the EV with id "7"
        // is selectable and becomes ev, and ev is null if the list lacks it.
        if (contract?.contractType == "fleet") {// true -> for fleet EV
            evList?.map {
                it.isPossibleSelect = it.id == contract.evId
            }
            this.evList = evList
            ev = evList.firstOrNull { it.id == contract.evId }
        } else {
            // Other contracts: an EV is selectable when its userId is the user's id.
            evList?.map {
                it.isPossibleSelect = it.userId == allEvs
            }
            this.evList = evList

            // A stored default id wins, but only when that EV is selectable; if it is missing or
            // not selectable, ev is null and no fallback runs here. Without a stored default, the
            // user's primary selectable EV is used, then any of the user's EVs whose id is not
            // "-1".
            val evIdDefault = myPreference.prefs.getString("local_data_evIdDefault", "")?.takeIf { it != "" }
            ev = if (evIdDefault?.isNotEmpty() == true) {
                evList.find { it.id == evIdDefault && it.isPossibleSelect }
            } else {
                evList.find { it.primaryEV == true && it.userId == allEvs && it.isPossibleSelect }
                    ?: evList.find { it.id != "-1" && it.userId == allEvs }
            }
        }

        // Runs after ev is chosen so that a saved selection can still override it.
        refreshSelection(this.evList)
    }

    /**
     * A selectable EV whose id is the selected EV's id overrides the current ev; a non-selectable
     * match is ignored.
     */
    fun refreshSelection(evList: List<Ev>?) {
        if (evList != null) {
            // A saved id that matches no EV, or matches one that is not selectable, leaves ev
            // unchanged.
            val selected = evList.find { it.id == myPreference.getSelectedEvId() }
            if (selected?.isPossibleSelect == true) {
                this.ev = selected
            }
        }

        // The compact style only shows the image, and it first falls back to the first selectable
        // EV of the list.
        if (layoutStyle == 0) {
            if (ev != null) {
                findCachedViewById(R.id.defaultCarRr)?.visibility =
                    View.VISIBLE
                ViewStyleUtils.loadEvImage(
                    context, ev?.imageContent,
                    findCachedViewById(R.id.carIv) as ImageView, ev?.updatedAt
                )
            } else if (evList != null && evList.isNotEmpty()) {
                // This can still be null when nothing is selectable; the check below then falls
                // back to the unidentified EV.
                ev = evList.find { it.isPossibleSelect }
                findCachedViewById(R.id.defaultCarRr)!!.visibility =
                    View.VISIBLE
                ViewStyleUtils.loadEvImage(
                    context, ev?.imageContent,
                    findCachedViewById(R.id.carIv) as ImageView, ev?.updatedAt
                )
            }

            // Reached when no EV could be chosen at all, including when the list is null or empty;
            // the car placeholder is then shown.
            if (ev == null) {
                ev = TariffRoamingType.unidentifiedEv
                findCachedViewById(R.id.defaultCarRr)!!.visibility =
                    View.VISIBLE
                val carIv = findCachedViewById(R.id.carIv) as ImageView
                val placeholderRes: Int? = R.drawable.ic_placeholder_car
                if (placeholderRes != null) {
                    if (context != null) {
                        Glide.with(context).load(placeholderRes).centerCrop().placeholder(placeholderRes).into(carIv)
                    }
                } else if (context != null) {
                    // nothing to show: clear the image view
                    Glide.with(context).clear(carIv)
                }
            }
        } else {
            // The large style always renders details, with the unidentified EV as the fallback.
            if (ev == null) {
                ev = TariffRoamingType.unidentifiedEv
            }

            showEvDetails(ev)
        }
    }

    /**
     * The compact style only reloads the image; the large style also sets the name and plate.
     */
    fun showEvDetails(ev: Ev?) {
        if (layoutStyle == 0) {
            ViewStyleUtils.loadEvImage(
                context, ev?.imageContent,
                (findCachedViewById(R.id.carIv)
                    ?: findCachedViewById(R.id.carIvLarge)) as ImageView, ev?.updatedAt
            )
            return
        }

        val imageUrl = ev?.imageContent
        val carIvLarge = findCachedViewById(R.id.carIvLarge) as ImageView
        val placeholderRes: Int? = R.drawable.ic_placeholder_ev
        val updatedAt = ev?.updatedAt
        // With an image URL but no updatedAt, no request is made and carIvLarge keeps whatever it
        // showed before.
        if (imageUrl != null && placeholderRes != null) {
            if (context != null && updatedAt != null) {
                // the update date is used as signature so a changed image is reloaded
                Glide.with(context).load(imageUrl).centerCrop().placeholder(placeholderRes).signature(ObjectKey(updatedAt))
                    .apply(RequestOptions().transform(RoundedCorners(12))).into(carIvLarge)
            }
        } else if (imageUrl == null && placeholderRes != null) {
            if (context != null) {
                Glide.with(context).load(placeholderRes).centerCrop().placeholder(placeholderRes)
                    .apply(RequestOptions().transform(RoundedCorners(12))).into(carIvLarge)
            }
        } else if (context != null) {
            Glide.with(context).clear(carIvLarge)
        }

        // The id "-1" marks the unidentified EV. For other EVs the name comes from Ev.toString(),
        // and a null ev prints as "null".
        if (ev?.id == "-1") {
            (findCachedViewById(R.id.evNameTv) as MyTextView).setTranslatedText("chooserEV_unidentified")
        } else {
            (findCachedViewById(R.id.evNameTv) as MyTextView).text = ev.toString()
        }

        // The plate text is only replaced when non-null, and the visibility below hides it for
        // null or empty plates.
        ev?.licensePlate?.let {
            (findCachedViewById(R.id.evSubNameTv) as MyTextView).text = it
        }

        (findCachedViewById(R.id.evSubNameTv) as MyTextView).visibility =
            if (ev?.licensePlate == null || ev.licensePlate!!.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * The cast throws ClassCastException for anything that is not an Ev.
     */
    override fun onItemSelected(item: Any) {
        item as Ev

        ev = item
        // Saved before rendering, so a later refreshSelection finds this EV through
        // getSelectedEvId().
        PreferenceUtils.saveSelectedEv(myPreference, item)
        showEvDetails(item)
        val activity = getActivity()
        if (activity != null) {
            try {
                // Pops the chooser that openChooserFragment put on the back stack; any exception
                // is only reported, so saving and notifying still go ahead.
                activity.onBackPressedDispatcher?.onBackPressed()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // The outer listener is told last, after the chooser has been dismissed.
        evSelectedListener?.onItemSelected(item)
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setOnEvSelectedListener(listener: FleetEvListener) {
        evSelectedListener = listener
    }

    private fun findCachedViewById(viewId: Int): View? {
        // A missing view returns null straight from the lambda, so misses are never cached and are
        // looked up again next time.
        return viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

    companion object {
        /**
         * Does nothing when the view is not hosted in a FragmentActivity. The chooser receives the
         * selected id and the contract type, plus either the EV list as JSON or, if loadEvs has
         * not run, the contract's evId.
         */
        private fun openChooserFragment(selectEv: SelectEv) {
            val hostActivity = selectEv.getActivity()
            val fragment: VerticalEvChooserFragment
            hostActivity?.run {
                VerticalEvChooserFragment()
                fragment = VerticalEvChooserFragment().apply {
                    val selectedID = selectEv.ev?.id
                    val filterType = selectEv.contract?.contractType
                    var updatedEvList = selectEv.evList

                    if (updatedEvList != null) {
                        arguments = bundleOf(
                            "var1" to selectedID,
                            "var2" to filterType,
                            "var4" to FormatUtils.json.encodeToString(updatedEvList),
                            "var5" to null
                        )
                        this.clickHandler = selectEv
                    } else {
                        arguments = bundleOf(
                            "var1" to selectedID,
                            "var2" to filterType,
                            "var5" to null,
                            "var6" to selectEv.contract?.evId
                        )
                    }

                    this.clickHandler = selectEv
                }

                // The chooser is added on top of nav_host_fragment with slide animations and
                // tagged with its own toString().
                val transition = supportFragmentManager?.beginTransaction()
                transition?.run {
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                    add(R.id.nav_host_fragment, fragment, fragment.toString())
                    // Kept on the back stack so the back press in onItemSelected() removes the chooser again.
                    addToBackStack(null)
                    commit()
                }
            }
        }
    }
}
