/*
 * A form that edits one working Ev. onCreate builds it from the optional "var1" argument, and the
 * spinner listeners and click listeners write into it. onViewCreated wires the buttons and the
 * plate field, then starts one coroutine per state stream of the activity-scoped EvsViewModel
 * before requesting brands. Choosing a brand requests its models, and a successful models state
 * fills the model spinner. The binding exists only between onCreateView and onDestroyView, so
 * every collector drops states that arrive while it is null. Saves run in the view model's scope
 * and then reload the fleets.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.AddEvResponse
import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentAddEvBinding
import kotlinx.coroutines.launch

/**
 * The EV form: brand, model and version from the EV catalogue, licence plate and country;
 * saving adds the EV to the fleet whose page the EVs screen shows (a new fleet first when it shows
 * none), or saves the changes of an EV given as "var1".
 */
open class AddEvFragment : AddEvHiltFragment() {

    /**
     * Receives the working Ev after an edit save succeeds; with no selection set, nothing is
     * notified.
     */
    interface Selection {
        fun onEvEdited(ev: Ev)
    }

    /**
     * Scoped to the activity, so other fragments of the same activity read and change the same
     * state.
     */
    val viewModel: EvsViewModel by activityViewModels()

    @JvmField
    var ev: Ev = Ev()

    @JvmField
    var initialLicensePlate: String? = null

    @JvmField
    var binding: FragmentAddEvBinding? = null

    var selection: Selection? = null

    /**
     * Guards loadTypeConnector so at most one versions coroutine starts per fragment instance.
     */
    private var versionsCollected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable("var1") as? Ev)?.let { ev = it.clone() }
        // A missing fleet id takes the primary page's value, except the "addNewItem" entry, which
        // leaves it null.
        if (ev.fleetId == null) ev.fleetId = viewModel.primaryEvLive.value?.takeIf { it != "addNewItem" }
        // Taken after the argument is applied, so it is the plate the form opened with.
        initialLicensePlate = ev.licensePlate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddEvBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that collectors and listeners stop touching views that no longer exist.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.arrowBackBt.setOnClickListener(EvFormClickListener(this, 0))
        binding.button.setOnClickListener(EvFormClickListener(this, 1))
        // The text is set before the watcher is added, so filling in the existing plate does not
        // reach ButtonEnableWatcher.
        binding.licensePlateInput.editText.setText(ev.licensePlate)
        binding.licensePlateInput.editText.addTextChangedListener(ButtonEnableWatcher(this))
        ev.country?.let { binding.countryCodePicker.setCountryForNameCode(it) }
        // Each stream gets its own coroutine, because collecting suspends for as long as the scope
        // lives.
        lifecycleScope.launch { BrandsLoadJob(this@AddEvFragment).run() }
        lifecycleScope.launch { collectModels() }
        lifecycleScope.launch { EditEvCollector(this@AddEvFragment).collect() }
        lifecycleScope.launch { createNewFleet() }
        lifecycleScope.launch { collectUpdate() }
        viewModel.loadBrands()
    }

    fun getTranslation(key: String): String =
        BundleUtils.getTranslation(context, key, viewModel.dataBse.translations())

    fun lookupText(key: String): String = getTranslation(key)

    /**
     * Starts following the versions of the chosen model (once); BrandSpinnerListener asks for them.
     */
    fun loadTypeConnector() {
        // A second call returns here, so repeated brand or model changes do not start more
        // versions coroutines.
        if (versionsCollected) return
        versionsCollected = true
        lifecycleScope.launch { VersionsListCoroutine(this@AddEvFragment) }
    }

    private suspend fun collectModels() {
        // Collection stops below STARTED and restarts when the view returns to STARTED.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.brandModelsState.collect { state ->
                val binding = binding ?: return@collect
                when (state) {
                    is EvsViewModel.ModelsState.ShowError -> {
                        binding.progressBar.visibility = View.GONE
                        Analytics.showToast(requireActivity(), state.message)
                    }
                    EvsViewModel.ModelsState.Loading -> binding.progressBar.visibility = View.VISIBLE
                    is EvsViewModel.ModelsState.Success -> {
                        binding.progressBar.visibility = View.GONE
                        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_text_left_item, state.models)
                        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown_item)
                        binding.modelSp.adapter = adapter
                        // indexOf gives -1 when the EV's model is not in the list. For models [A,
                        // B] and a null model, -1 becomes 0 and A is selected.
                        binding.modelSp.setSelection(state.models.indexOf(ev.model).coerceAtLeast(0))
                        // The listener is given the brand that these models belong to.
                        binding.modelSp.onItemSelectedListener = BrandSpinnerListener(this@AddEvFragment, state.brand)
                    }
                }
            }
        }
    }

    /** An edited EV's save: back to the list once the server took it. */
    private suspend fun collectUpdate() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.actionState.collect { state ->
                val binding = binding ?: return@collect
                when (state) {
                    is EvsViewModel.ActionState.ShowError -> {
                        binding.progressBar.visibility = View.GONE
                        Analytics.showToast(requireActivity(), state.message)
                    }
                    EvsViewModel.ActionState.Loading -> binding.progressBar.visibility = View.VISIBLE
                    EvsViewModel.ActionState.Success -> {
                        binding.progressBar.visibility = View.GONE
                        // The listener is notified before the screen is popped, while the fragment
                        // is still attached.
                        selection?.onEvEdited(ev)
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
    }

    /** The EV has no fleet yet: the fleet is created first, then the EV (FleetCreationStateCollector). */
    fun createFleetFirst(fleet: com.tallerio.api.model.Fleet) = viewModel.createFleet(fleet)

    // Both saves run in the model's scope (this screen closes on success) and then reload the
    // fleets, so the EVs screen below lists the saved EV.
    fun addEv() {
        viewModel.viewModelScope.launch {
            // The fleet reload starts only after this call returns.
            UpdateEvAction(viewModel, ev)()
            LoadFleetsAction(viewModel).run()
        }
    }

    /**
     * Another name for addEv, with the same two steps.
     */
    fun createEv() = addEv()

    fun updateEv() {
        viewModel.viewModelScope.launch {
            createEvToFleet(viewModel, ev)
            LoadFleetsAction(viewModel).run()
        }
    }

    /**
     * Every instance returns this fixed text instead of the default class-and-hash form.
     */
    override fun toString(): String = "AddEvFragment"
}

/** The brand spinner: a chosen brand loads its models. */
class BrandItemSelectedListener(private val fragment: AddEvFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null parent or a non-String item makes this cast throw.
        val brand = parent?.getItemAtPosition(position) as String
        // Choosing a different brand clears the model. Choosing the same brand again keeps it.
        if (brand != fragment.ev.brand) fragment.ev.model = null
        fragment.ev.brand = brand
        // The result arrives through brandModelsState, which collectModels handles.
        fragment.viewModel.loadModels(brand)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/** The version spinner: the chosen version's catalogue entry goes into the EV. */
class VersionItemSelectedListener(private val fragment: AddEvFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null parent or an item that is not an AddEvResponse makes this cast throw.
        val version = parent?.getItemAtPosition(position) as AddEvResponse
        fragment.ev.version = version.version
        fragment.ev.vehicleId = version.vehicleId
        fragment.ev.dateFrom = version.dateFrom
        fragment.ev.dateTo = version.dateTo
        fragment.ev.imageContent = version.imageContent
        // Enabled only with a model and a non-empty plate; for model "X" and plate "" it stays
        // disabled. With no binding, the assignment is skipped.
        fragment.binding?.button?.isEnabled = fragment.ev.model != null &&
            !fragment.binding?.licensePlateInput?.getInputText().isNullOrEmpty()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
