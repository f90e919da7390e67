/*
 * Shows the current chargers of the map view model in a list and opens a charger's details when
 * one is tapped. The view model comes from the activity's store, so this list reads the same
 * mapChargersState that the activity holds, and the fragment clears that state when it is
 * destroyed. If there are no chargers when the view is created, the fragment removes itself. A
 * "closeDetails" fragment result clears the selection highlight and pops the details fragment if
 * it is present.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Charger
import com.tallerio.gocharge.R
import com.tallerio.map.MapViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedHashMap
import javax.inject.Inject

@AndroidEntryPoint
class ChargerListFragment : ChargerListHiltFragment(), ChargerItemClickListener {

    /**
     * This is resolved lazily on first access. All three suppliers call requireActivity, so the
     * first use must come after the fragment is attached.
     */
    private val viewModel: MapViewModel by createViewModelLazy(
        MapViewModel::class,
        ChargerListStoreSupplier(this),
        ChargerListExtrasSupplier(this),
        ChargerListFactorySupplier(this)
    )

    @Inject
    lateinit var myPreference: MyPreference

    private var adapter: ChargerListAdapter? = null
    private var selectedCharger: Charger? = null

    // Views found by id, kept until the view is destroyed
    private val viewCache = LinkedHashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result key and bundle are ignored, and any "closeDetails" result runs the same
        // reset.
        setFragmentResultListener("closeDetails") { _, _ ->
            try {
                selectedCharger = null
                adapter?.let {
                    // The old position is kept so that only that row is redrawn after its
                    // highlight is cleared.
                    val previousPosition = it.selectedPosition
                    it.selectedPosition = null
                    if (previousPosition != null) {
                        it.notifyItemChanged(previousPosition)
                    }
                }
                val detailsFragment = requireActivity().supportFragmentManager.findFragmentByTag(
                    "ChargerDetailsFragment"
                )
                // The back stack is popped only when the details fragment exists, so a close
                // without one leaves navigation unchanged.
                if (detailsFragment != null) requireActivity().supportFragmentManager.popBackStack()
            } catch (e: IllegalStateException) {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentListBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the shared state is cleared, the next list created before new chargers arrive
        // removes itself in onViewCreated.
        viewModel.mapChargersState.value = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view and must not reach the next one.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.mapChargersState.value?.let { chargers ->
            adapter = ChargerListAdapter(requireContext(), myPreference.getUserId(), chargers, this)
            // The RecyclerView is looked up once and then cached. The cast below requires that the
            // view exists.
            var recyclerView = viewCache[R.id.recyclerView]
            if (recyclerView == null) {
                recyclerView = this.view?.findViewById(R.id.recyclerView)
                if (recyclerView != null) {
                    viewCache[R.id.recyclerView] = recyclerView
                }
            }
            (recyclerView as RecyclerView).adapter = adapter
        }
        // With nothing to show, the fragment takes itself off rather than displaying an empty
        // list.
        if (viewModel.mapChargersState.value == null) {
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
        }
    }

    /**
     * A second tap on the selected charger first pops the back stack and then shows the charger
     * again. If the map list fragment is present, the charger is shown there by id, and a charger
     * without an id is skipped. Otherwise a details fragment opens.
     */
    override fun onChargerSelected(item: Any) {
        val charger = item as Charger
        if (selectedCharger == charger) {
            val supportFragmentManager = requireActivity().supportFragmentManager
            supportFragmentManager.popBackStack()
        }
        val activity = requireActivity()
        // An IllegalStateException from the lookup counts as no map list fragment.
        val mapListFragment = try {
            activity.supportFragmentManager.findFragmentByTag(
                "MapListFragment"
            )
        } catch (e: IllegalStateException) {
            null
        } as MapListFragment?
        if (mapListFragment != null) {
            charger.id?.let { mapListFragment.showCharger(it) }
        } else {
            ChargerDetailsFragment.show(requireActivity(), charger)
        }
        // The charger is remembered so that the next tap on the same one is recognised.
        selectedCharger = charger
    }
}
