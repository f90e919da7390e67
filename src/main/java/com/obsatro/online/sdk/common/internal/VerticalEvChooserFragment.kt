/*
 * A list screen for choosing an Ev. onCreate reads the selected id, the selection type, an
 * optional JSON list of Evs and a type filter from the arguments. When no list was passed,
 * onViewCreated loads the Evs saved in preferences. It then filters and sorts the list, may insert
 * a placeholder entry with id "-1", and hands the list to EvChooserAdapter with the index of the
 * selected id. myPreference must be set before onViewCreated whenever no list is passed.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Ev
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import androidx.viewbinding.ViewBindings
import kotlinx.serialization.decodeFromString

class VerticalEvChooserFragment : BaseChooserFragment() {

    /**
     * The id of the Ev to start on. A missing or unmatched id falls back to position 0.
     */
    private var selectedId: String? = null
    /**
     * When this is null, every Ev loaded from preferences is marked selectable.
     */
    private var selectionType: String? = null
    /**
     * Null until a list is passed or loaded. After filtering it holds the filtered copy.
     */
    private var fetchedEvs: MutableList<Ev>? = null
    /**
     * Keeps only Evs whose evType equals this tag or is null. When the tag is null, no filtering
     * happens.
     */
    private var filterTag: String? = null

    lateinit var items: MutableList<Ev>
    lateinit var myPreference: MyPreference

    private var adapter: EvChooserAdapter? = null
    private var binding: FavouritesChargersBinding? = null
    var clickHandler: FleetEvListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedId = arguments?.getString("var1")
        selectionType = arguments?.getString("var2")
        val json = arguments?.getString("var4")
        // kotlinx.serialization throws here, during onCreate, if the "var4" string is not a valid
        // list of Evs.
        fetchedEvs = json?.let { FormatUtils.json.decodeFromString<List<Ev>>(it).toMutableList() }
        filterTag = arguments?.getString("var5")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_chooser_vertical_ev, container, false)
        // As before, missingId moves ahead of each lookup so the exception names the first view
        // that is absent.
        var missingId = R.id.arrowBackBt
        val arrowBackBt = ViewBindings.findChildViewById<View>(view, R.id.arrowBackBt) as ImageView?
        if (arrowBackBt != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.titleTv
                val titleTv = ViewBindings.findChildViewById<View>(view, R.id.titleTv) as MyTextView?
                if (titleTv != null) {
                    val b = FavouritesChargersBinding(
                        view as LinearLayout,
                        arrowBackBt,
                        recyclerView,
                        titleTv,
                        10
                    )
                    binding = b
                    return b.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.arrowBackBt.setOnClickListener {
            dismiss()
        }

        if (fetchedEvs == null) {
            // An absent or empty stored value becomes null, so no decode is attempted and an empty
            // list is used instead.
            val prefJson = myPreference.prefs.getString("local_data_myEvs", "").takeIf { !it.isNullOrEmpty() }
            val decoded = prefJson?.let { FormatUtils.json.decodeFromString<List<Ev>>(it) } ?: mutableListOf()
            fetchedEvs = decoded.toMutableList()

            // Highlight default selection
            arguments?.getString("var6")?.let { id ->
                fetchedEvs?.forEach { it.isPossibleSelect = it.id == id }
            }

            // Runs after the default highlight and overrides it, so with no selection type every
            // Ev is selectable.
            if (selectionType == null) {
                fetchedEvs?.forEach { it.isPossibleSelect = true }
            }
        }

        // Apply filter
        filterTag?.let {
            // For example, with tag "A", Evs typed "A" or with no type stay and an Ev typed "B" is
            // dropped. This applies to passed and loaded lists alike.
            fetchedEvs = fetchedEvs?.filter { ev -> ev.evType == null || ev.evType == it }
                ?.let { filtered -> filtered.toMutableList() }
        }

        // Setup RecyclerView
        fetchedEvs?.let { list ->
            items = list

            if (list.size > 1) {
                // Sorts in place, and items is the same list object as fetchedEvs, so both see the
                // new order.
                items.sortWith(EvComparator<Ev>())
            }

            val labels = listOf<Fragment>(EvsFleetFragment(), OtherEvsFragment())
            if (labels.firstOrNull { it.toString() == "label_myEVs" } != null) {
                // The "-1" entry goes at the head at most once, so a repeated onViewCreated does
                // not duplicate it. Its userId is read only when the fragment has a context.
                if (items.firstOrNull { it.id == "-1" } == null) {
                    items.add(0, Ev("-1").apply {
                        userId = context?.let { myPreference.getUserId() }
                    })
                }
            }

            // For example, with ids [a, b, c] and selectedId c the index is 2. A null or unknown
            // selectedId gives 0. The index is computed after any placeholder has been inserted.
            val defaultIndex = items.indexOfFirst { it.id == selectedId }.takeIf { it >= 0 } ?: 0

            // Without a context the adapter stays null, and the RecyclerView gets no adapter.
            adapter = context?.let {
                EvChooserAdapter(it, items, clickHandler, defaultIndex, selectionType)
            }
            b.recyclerView.adapter = adapter
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
