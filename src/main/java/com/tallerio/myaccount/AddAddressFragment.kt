package com.tallerio.myaccount

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.EvDataConverter
import com.obsatro.online.sdk.common.internal.AddAddressHiltFragment
import com.obsatro.online.sdk.common.internal.updateReferencePlaces
import com.tallerio.api.model.Address
import com.tallerio.api.model.LatLng
import com.tallerio.api.model.ReferencePlace
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentAddAddressBinding
import kotlinx.coroutines.launch

/**
 * A reference place of the account (the edit screen's "add an address", or a place handed in as
 * var1): its name and address, and its position picked on the map (MapPikerFragment). Save sends
 * the account's places with it (saveReferencePlaces).
 */
class AddAddressFragment : AddAddressHiltFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var binding: FragmentAddAddressBinding? = null

    val viewModel: MyAccountViewModel by activityViewModels()

    /** The place shown: the one handed in, or a new one. */
    var place: ReferencePlace = ReferencePlace(null, null, null, null, "OTHER")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable("var1") as? ReferencePlace)?.let { place = it.clone() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val addressBinding = FragmentAddAddressBinding.inflate(inflater, container, false)
        binding = addressBinding
        return addressBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        place.name?.let { b.nameEt.setText(it) }
        place.address?.street?.let { b.addressEt.setText(it) }
        showPosition()
        b.arrowBackBt.setOnClickListener { viewModel.back() }
        // The picker starts at the place's position and shows its type's marker; it answers on "var1".
        b.mapBt.setOnClickListener { button ->
            // Disabled for a second, so that a second quick tap does not open it twice.
            button.isEnabled = false
            keepFields()
            val args = bundleOf("var1" to EvDataConverter.geometryToEvLatLng(place.geometry), "var2" to place.type)
            Navigation.findNavController(button).navigate(R.id.action_addAddressFragment_to_mapPikerFragment, args)
            Handler(Looper.getMainLooper()).postDelayed({ button.isEnabled = true }, 1000L)
        }
        parentFragmentManager.setFragmentResultListener("var1", viewLifecycleOwner) { _, result ->
            val latLng = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getSerializable("var1", LatLng::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.getSerializable("var1") as? LatLng
            }
            place.geometry = EvDataConverter.latLngToGeometry(latLng)
            showPosition()
        }
        b.saveBt.setOnClickListener { save() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.referencePlacesState.collect { state ->
                    binding?.progressBar?.visibility =
                        if (state == MyAccountViewModel.DeleteState.Loading) View.VISIBLE else View.GONE
                    when (state) {
                        is MyAccountViewModel.DeleteState.ShowError -> Analytics.showToast(requireActivity(), state.message)
                        MyAccountViewModel.DeleteState.Idle -> viewModel.back()
                        MyAccountViewModel.DeleteState.Loading -> {}
                    }
                }
            }
        }
    }

    /** What the fields hold, into the place (the fields are built again after the picker). */
    private fun keepFields() {
        val b = binding ?: return
        place.name = b.nameEt.getInputText().trim()
        place.address = Address(b.addressEt.getInputText().trim())
    }

    private fun showPosition() {
        val latLng = EvDataConverter.geometryToEvLatLng(place.geometry)
        binding?.positionTv?.text = latLng?.let { "%.5f, %.5f".format(it.latitude, it.longitude) } ?: ""
    }

    /**
     * The account's places with this one (in the place of the one it edits) go to the server.
     */
    private fun save() {
        val b = binding ?: return
        if (!b.nameEt.validate()) return
        keepFields()
        val places = viewModel.user.value?.getReferencePlaces().orEmpty()
            .filter { it.id == null || it.id != place.id }
        viewModel.viewModelScope.launch { viewModel.updateReferencePlaces(places + place) }
    }
}
