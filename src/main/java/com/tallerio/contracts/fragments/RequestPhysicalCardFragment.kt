/*
 * Shows a form for requesting a physical card for the contract held in the shared view model,
 * prefills it from that contract, and asks the view model to send the request when OK is pressed.
 * The view binding lives only between onCreateView and onDestroyView, and every handler reads it
 * through that field. The country picker drives applyZipRule both during prefill and on each later
 * pick. The view model's cardEventFlow, collected while the view is started, reports progress,
 * success, errors and redirects back to this screen.
 */
package com.tallerio.contracts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.tallerio.api.model.Address
import com.tallerio.components.MyEditText
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.gocharge.databinding.FragmentContractsRequestPhysicalCardBinding
import com.hbb20.CountryCodePicker
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.HiltCardFragmentBase
import kotlinx.coroutines.launch
import java.util.Locale

class RequestPhysicalCardFragment : HiltCardFragmentBase() {

    /**
     * Set in onCreateView and nulled in onDestroyView; each binding!! here assumes it runs inside
     * that window and throws outside it.
     */
    var binding: FragmentContractsRequestPhysicalCardBinding? = null

    /**
     * Scoped to the activity, so selectedContractState set by an earlier screen is visible here.
     */
    val viewModel by activityViewModels<ContractsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentContractsRequestPhysicalCardBinding.inflate(inflater, container, false)
            .apply { binding = this }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the binding is dropped together with the view; later binding!! reads
        // would throw.
        binding = null
    }

    /** Only the "PT" code gets the zip-code format hint and validation 1; others clear the hint. */
    private fun applyZipRule() {
        val address = binding!!.addressItem
        // Reads the picker's current ISO code, so it must run after every change to the picker,
        // which the prefill steps and the change listener do.
        if (address.countryPicker.selectedCountryNameCode == "PT") {
            address.zipCode.setHintTranslateKey("general_zipCodeFormat")
            address.zipCode.setOneValidation(1)
        } else {
            address.zipCode.setHint("")
            address.zipCode.setOneValidation(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val address = binding!!.addressItem
        val card = binding!!.cardCardInc

        binding!!.arrowBackBt.setOnClickListener {
            findNavController().navigateUp()
        }
        // The default locale's language code is passed to forCountryNameCode to choose the
        // picker's display language.
        address.countryPicker.changeDefaultLanguage(
            CountryCodePicker.Language.forCountryNameCode(Locale.getDefault().language)
        )

        // With no selected contract the whole prefill is skipped and the form and card preview
        // stay empty.
        viewModel.selectedContractState.value?.let {
            it.imageCard?.let { cardImage ->
                Glide.with(requireActivity()).load(cardImage).into(card.cardImageIv)
            }

            it.name?.let { footerTitle -> card.cardNameTv.setPlainText(footerTitle) }
            it.email?.let { email -> binding!!.emailEt.setText(email) }
            it.name?.let { name -> binding!!.nameEt.setText(name) }
            it.mobile?.let { phoneNumber -> binding!!.phoneNumberEt.setText(phoneNumber) }

            it.internationalPrefix?.let { cCode -> binding!!.phoneNumberEt.setCountryCode(cCode) }
            it.address?.let { a ->
                a.zipCode?.let { zipCode -> address.zipCode.setText(zipCode) }
                a.city?.let { city -> address.city.setText(city) }
                a.number?.let { number -> address.number.setText(number) }
                a.street?.let { street -> address.street.setText(street) }
                // The address stores the country's display name, the picker needs its ISO code
                a.country?.let { country ->
                    address.countryPicker.setCountryForNameCode(
                        Locale.getISOCountries().find { Locale("", it).displayCountry == country })
                    applyZipRule()
                }
                // Applied after the name lookup, so when both fields are present the stored code
                // wins; for example country "Spain" with code "PT" ends on PT with the zip rule
                // for PT.
                a.countryCode?.let { code ->
                    address.countryPicker.setCountryForNameCode(code)
                    applyZipRule()
                }
                a.floor?.let { floor -> address.floor.setText(floor) }
                a.state?.let { state -> address.state.setText(state) }
            }
        }

        // The card preview is shown without its icon on this screen.
        card.cardIconIv.visibility = View.GONE

        val interceptor = binding!!.touchInterceptor
        listOf(binding!!.nameEt, address.zipCode, address.city, address.number, address.street, address.floor,
            address.state).forEach { it.setInterceptorClick(interceptor) }

        // User picks go through the same rule as the prefill, so the hint and validation follow
        // the chosen country.
        address.countryPicker.setOnCountryChangeListener { applyZipRule() }

        // Keeps the card preview's title in sync with the name field
        val listener = object : MyEditText.AfterTextChangedListener {
            override fun onAfterTextChanged(s: String) {
                // Every watched field calls this, but the title is always rebuilt from the name
                // field only, so editing email or address just rewrites the same title.
                card.cardNameTv.setPlainText(binding!!.nameEt.getValue())
            }
        }
        listOf(binding!!.nameEt, binding!!.emailEt, address.zipCode, address.city, address.number, address.street,
            address.floor, address.state).forEach { it.setAfterTextChanged(listener) }
        binding!!.phoneNumberEt.setAfterTextChanged(listener)

        // OK sends the request with the form's name, contact and delivery address.
        binding!!.okBt.setOnClickListener {
            // Values are read when the button is clicked, so they reflect the user's latest edits,
            // not the prefill.
            val b = binding!!
            val a = b.addressItem
            // Arguments are positional: city, country display name, number, street, zip, floor,
            // state, then ISO code, with both country values taken from the picker.
            val delivery = Address(
                a.city.getValue(), a.countryPicker.selectedCountryName, a.number.getValue(), a.street.getValue(),
                a.zipCode.getValue(), a.floor.getValue(), a.state.getValue(), a.countryPicker.selectedCountryNameCode
            )
            val model = viewModel
            val email = b.emailEt.getValue()
            val name = b.nameEt.getValue()
            val prefix = b.phoneNumberEt.getCountryCode()
            val mobile = b.phoneNumberEt.getNumber()
            // Runs in the view model's scope, so the request keeps going if this view is destroyed
            // before it ends.
            model.viewModelScope.launch { model.requestPhysicalCard(email, name, prefix, mobile, delivery) }
        }

        // The request's outcome: Cancelled while it is sent, then Success (back to the details) or
        // ShowError; a redirect goes to the billing profile.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cardEventFlow.collect { event ->
                    val progress = binding?.progressBar ?: return@collect
                    when (event) {
                        ContractsViewModel.BillingEvent.Cancelled -> progress.visibility = View.VISIBLE
                        is ContractsViewModel.BillingEvent.Success -> {
                            progress.visibility = View.GONE
                            Analytics.showToast(requireActivity(), event.message)
                            // After the toast, Success returns to the previous screen.
                            findNavController().navigateUp()
                        }
                        is ContractsViewModel.BillingEvent.ShowError -> {
                            progress.visibility = View.GONE
                            Analytics.showToast(requireActivity(), event.message)
                        }
                        is ContractsViewModel.BillingEvent.OpenBillingProfile -> {
                            progress.visibility = View.GONE
                            // The progress bar is hidden first; the dialog gets the event's
                            // redirect, code and amount.
                            Analytics.showRedirectDialog(requireActivity(), event.redirect, event.code, event.amount)
                        }
                    }
                }
            }
        }
    }

}
