/*
 * Edits the user's billing profile in a form backed by the activity-shared WalletViewModel. When
 * the view is created, it asks for country keyboard data if none is held, wires the field
 * interceptors and the final-consumer checkbox, and fills the fields from billingProfileFlow,
 * loading the profile first and observing it when no value exists yet. Changing the country or the
 * checkbox runs updateZipValidation, which resets the zip and NIF rules and then applies the
 * selected country's keyboard through applyCountryKeyboards. Saving builds a BillingProfile from
 * the fields plus the stored profile's other values, and billingFlow's results drive the progress
 * bar, a toast or leaving the screen. Back presses compare the fields with the stored profile
 * unless shouldPopBack is already set.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import com.tallerio.api.model.CountryKeyboard
import com.tallerio.api.model.GenericKeyValue
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentBillingEditBinding
import com.tallerio.api.model.Address
import com.tallerio.api.model.BillingProfile
import androidx.lifecycle.Observer
import com.tallerio.wallet.WalletViewModel
import com.hbb20.CountryCodePicker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

import java.util.Locale

class BillingEditFragment : BaseEditFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; each binding!! below assumes a live
     * view, while the billingFlow collector returns early on null instead.
     */
    var binding: FragmentBillingEditBinding? = null
    /**
     * Set after a completed save or when the fields match the stored profile; while true, the back
     * callback pops the stack without comparing fields.
     */
    private var shouldPopBack = false
    private lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * Scoped to the activity, so countries, periods and the profile can already be loaded when
     * this fragment opens, and they persist after it closes.
     */
    val viewModel: WalletViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start, so system back presses go through this fragment's rules rather
        // than the default pop.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (shouldPopBack) {
                    activity?.let {
                        // Pops only when an entry exists, so a fragment added without a back-stack
                        // entry is left in place.
                        if (it.supportFragmentManager.backStackEntryCount >= 1) {
                            it.supportFragmentManager.popBackStack()
                        }
                    }
                } else {
                    handleBackNavigation()
                }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every child view is required; the generated binding throws naming the first missing one.
        binding = FragmentBillingEditBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Unregistering here stops back presses from reaching handleBackNavigation, which
        // dereferences binding, after the view is gone.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetched at most once per activity view model; an earlier screen may already have filled
        // the list.
        if (viewModel.countries.isNullOrEmpty()) {
            viewModel.getCountryKeyboards()
        }

        CountryKeyboardLoadCoroutine(this).start()

        binding!!.arrowBackBt.setOnClickListener {
            handleBackNavigation()
        }

        // Each editable field gets the touchInterceptor from BaseEditFragment.
        binding!!.run {
            emailEt.setInterceptorClick(touchInterceptor)
            nifEt.setInterceptorClick(touchInterceptor)
            addressItem.run {
                zipCode.setInterceptorClick(touchInterceptor)
                city.setInterceptorClick(touchInterceptor)
                number.setInterceptorClick(touchInterceptor)
                street.setInterceptorClick(touchInterceptor)
                floor.setInterceptorClick(touchInterceptor)
                state.setInterceptorClick(touchInterceptor)
            }
            purchaseOrderEt.setInterceptorClick(touchInterceptor)
            saveBt.setOnClickListener {
                saveProfile()
            }
        }

        binding!!.purchaseOrderEt.visibility = View.VISIBLE
        binding!!.emailEt.setValidation(2)
        binding!!.nifEt.editText.addTextChangedListener(NoOpTextWatcher())
        binding!!.finalConsumerRb.text = viewModel.localize("billingProfile_finalConsumer")
        // The handler runs on the main dispatcher. Checking the box clears the NIF, so saveProfile
        // sends 999999990. Unchecking it restores the stored NIF, unless that NIF is 999999990.
        // Either way the zip and NIF rules are rebuilt.
        binding!!.finalConsumerRb.onCheckedChange(Dispatchers.Main) { _, isChecked ->
            binding!!.nifEt.enableField(isChecked)

            if (isChecked) {
                binding!!.nifEt.clearText()
            } else {
                val profile = viewModel.billingProfileFlow.value
                profile?.nif?.takeIf { it != "999999990" }
                    ?.let { binding!!.nifEt.setText(it) }
            }
            updateZipValidation()
        }
        binding!!.addressItem.countryPicker.setOnCountryChangeListener {
            updateZipValidation()
        }

        // With no profile held, it is loaded and observed through viewLifecycleOwner, so
        // populateForm reruns for each new value while the view exists; otherwise the form is
        // filled at once.
        if (viewModel.billingProfileFlow.value == null) {
            lifecycleScope.launch { viewModel.loadBillingProfile() }
            viewModel.billingProfileFlow.observe(viewLifecycleOwner, Observer { populateForm() })
        } else {
            populateForm()
        }

        // Starting rules for the picker's initial country; populateForm and later country changes
        // can replace them through their own checks.
        if (binding!!.addressItem.countryPicker.selectedCountryNameCode == "PT") {
            binding!!.nifEt.setOneValidation(0)
            binding!!.addressItem.zipCode.setHintTranslateKey("general_zipCodeFormat")
            binding!!.addressItem.zipCode.setOneValidation(1)
        }

        // The device language code, for example "pt", is passed as a name code to choose the
        // picker's display language.
        val currentLanguage = Locale.getDefault().language
        val languageEnum = CountryCodePicker.Language.forCountryNameCode(currentLanguage)
        binding!!.addressItem.countryPicker.changeDefaultLanguage(languageEnum)

        // The save's outcome: the bar while it is sent; saved, back to the profile; refused, its message.
        lifecycleScope.launch {
            viewModel.billingFlow.collect { result ->
                val b = binding ?: return@collect
                when (result) {
                    WalletViewModel.NifResult.Idle -> b.progressBar.visibility = View.VISIBLE
                    WalletViewModel.NifResult.Completed -> {
                        b.progressBar.visibility = View.GONE
                        // Set before dispatching back, so the callback pops the stack instead of
                        // comparing the now-saved fields.
                        shouldPopBack = true
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                    is WalletViewModel.NifResult.ShowErrorNif -> {
                        b.progressBar.visibility = View.GONE
                        Analytics.showToast(requireActivity(), result.message)
                    }
                    is WalletViewModel.NifResult.ShowError -> {
                        b.progressBar.visibility = View.GONE
                        Analytics.showToast(requireActivity(), result.message)
                    }
                }
            }
        }
    }

    /**
     * Returns to the previous screen when nothing was edited, and otherwise asks for confirmation.
     */
    private fun handleBackNavigation() {
        val profile = viewModel.billingProfileFlow.value
        // True only when a profile is loaded and every field equals its stored value. With the box
        // checked, the NIF must be empty. For example, changing the city from "Porto" to "Lisboa"
        // makes this false and shows the dialog. A null profile always gives false.
        val rightFields = profile != null && binding!!.emailEt.getInputText() == (profile.email)
                && (if (binding!!.finalConsumerRb.isChecked) binding!!.nifEt.isTextEmpty() else binding!!.nifEt.getInputText() == profile.nif)
                && binding!!.addressItem.street.getInputText() == (profile.billingAddress?.street)
                && binding!!.addressItem.zipCode.getInputText() == (profile.billingAddress?.zipCode)
                && binding!!.addressItem.city.getInputText() == (profile.billingAddress?.city)
                && binding!!.addressItem.number.getInputText() == (profile.billingAddress?.number)
                && binding!!.addressItem.floor.getInputText() == (profile.billingAddress?.floor)
                && binding!!.addressItem.state.getInputText() == (profile.billingAddress?.state)
                && binding!!.nameEt.getInputText() == profile.billingName

        if (rightFields) {
            shouldPopBack = true
            activity?.let {
                if (it.supportFragmentManager.backStackEntryCount >= 1) {
                    it.supportFragmentManager.popBackStack()
                }
            }
        } else {
            Analytics.showYesNoMessage(
                requireContext(),
                "billingProfile_messageConfirmationClose",
                { },
                {
                    handleBackNavigation()
                }
            )
        }
    }

    /**
     * Finds the keyboard entry whose countryCode equals the picker's ISO code. The NIF validations
     * are cleared and the input type is reset to text before the new rule is applied.
     * numericKeyboard true selects input type 2 and validation 7. False, a null value or no
     * matching entry selects 0 and 6.
     */
    fun applyCountryKeyboards(keyboards: List<CountryKeyboard>?) {
        val countryCode = binding!!.addressItem.countryPicker.selectedCountryNameCode
        val keyboard = keyboards?.firstOrNull { it.countryCode == countryCode }
        val intKeyboard = keyboard?.numericKeyboard

        binding!!.nifEt.validations.clear()
        binding!!.nifEt.editText.inputType = InputType.TYPE_CLASS_TEXT
        if (intKeyboard == true) {
            binding!!.nifEt.setInputType(2)
            binding!!.nifEt.setValidation(7)
        } else {
            binding!!.nifEt.setInputType(0)
            binding!!.nifEt.setValidation(6)
        }
        // Text is cleared only when a matching entry gave a keyboard value and the current NIF
        // fails the new rule. For example, "AB12" under a numeric country is cleared.
        if (intKeyboard != null && !binding!!.nifEt.validate()) {
            binding!!.nifEt.clearText()
        }
    }

    /**
     * Copies the stored profile into the fields. Each null value is skipped, so the field keeps
     * whatever it already shows.
     */
    private fun populateForm() {
        val profile = viewModel.billingProfileFlow.value

        profile?.billingName?.let { binding!!.nameEt.setText(it) }
        profile?.email?.let { binding!!.emailEt.setText(it) }

        // When this changes the checkbox state, the onCheckedChange handler also runs, which
        // clears or restores the NIF.
        binding!!.finalConsumerRb.isChecked = profile?.finalConsumer == true || profile?.nif == "999999990"

        if (profile?.finalConsumer == true) {
            binding!!.nifEt.enableField(true)
        } else {
            profile?.nif?.takeIf { it != "999999990" }?.let { binding!!.nifEt.setText(it) }
        }

        profile?.billingAddress?.let { address ->
            address.zipCode?.let { binding!!.addressItem.zipCode.setText(it) }
            address.city?.let { binding!!.addressItem.city.setText(it) }
            address.number?.let { binding!!.addressItem.number.setText(it) }
            address.street?.let { binding!!.addressItem.street.setText(it) }

            // The stored country is a display name. It is matched against every ISO code's name in
            // the default locale, and the result is null when no name matches.
            address.country?.let { countryName ->
                val isoCountryCode = Locale.getISOCountries().firstOrNull { iso ->
                    Locale("", iso).displayCountry == countryName
                }
                binding!!.addressItem.countryPicker.setCountryForNameCode(isoCountryCode)
                if (binding!!.addressItem.countryPicker.selectedCountryNameCode == "PT") {
                    binding!!.addressItem.zipCode.setHintTranslateKey("general_zipCodeFormat")
                    binding!!.addressItem.zipCode.setOneValidation(1)
                } else {
                    binding!!.addressItem.zipCode.setHint("")
                    binding!!.addressItem.zipCode.setOneValidation(0)
                }
            }

            // Applied after the name lookup, so when both exist the code decides the picker's
            // country, while the zip rule above came from the name.
            address.countryCode?.let { binding!!.addressItem.countryPicker.setCountryForNameCode(it) }
            address.floor?.let { binding!!.addressItem.floor.setText(it) }
            address.state?.let { binding!!.addressItem.state.setText(it) }
        }

        profile?.purchaseOrder?.let { binding!!.purchaseOrderEt.setText(it) }

        // Keys are fixed strings, and only the labels are localized; findPosition matches a stored
        // key against these entries.
        val mapClientType = listOf(
            GenericKeyValue("BUSINESSCUSTOMER", viewModel.localize("general_business")),
            GenericKeyValue("PRIVATECUSTOMER", viewModel.localize("general_particular"))
        )
        val adpatClientType = ArrayAdapter(
            requireContext(),
            R.layout.spinner_text_left_item,
            mapClientType
        )
        adpatClientType.setDropDownViewResource(R.layout.spinner_text_dropdown_item)
        binding!!.clientTypeSp.adapter = adpatClientType
        // An empty stored client type is treated as absent and leaves the spinner on its first
        // entry.
        viewModel.billingProfileFlow.value?.clientType?.ifEmpty { null }
            ?.let { resTypeEntry -> binding!!.clientTypeSp.setSelection(findPosition(binding!!.clientTypeSp, resTypeEntry)) }

        val billingPeriods = viewModel.billingPeriodsFlow.value
        // The request runs in the view model's scope, so it is not tied to this view's lifecycle;
        // a cached list fills the spinner immediately.
        if (billingPeriods.isNullOrEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.loadBillingPeriods()
            }
            lifecycleScope.launch { BillingPeriodsCoroutine(this@BillingEditFragment).load() }
        } else {
            populatePeriodSpinner()
        }
    }

    fun populatePeriodSpinner() {
        // Periods without a billingPeriod key are dropped, since they would have no key for
        // saveProfile to send.
        val listPeriods = viewModel.billingPeriodsFlow.value.orEmpty()
            .mapNotNull { billing -> billing.billingPeriod?.let { GenericKeyValue(it, viewModel.localize(billing.translationKey)) } }

        val adpat = ArrayAdapter(
            requireContext(),
            R.layout.spinner_text_left_item,
            listPeriods
        )
        adpat.setDropDownViewResource(R.layout.spinner_text_dropdown_item)
        binding!!.periodSp.adapter = adpat
        viewModel.billingProfileFlow.value?.billingPeriod?.ifEmpty { null }?.let { resTypeEntry ->
            binding!!.periodSp.setSelection(
                findPosition(binding!!.periodSp, resTypeEntry)
            )
        }
    }

    /**
     * Rebuilds the zip and NIF rules for the picker's current country. Portugal gets the formatted
     * hint and validation 1, and any other country gets an empty hint and validation 0.
     */
    private fun updateZipValidation() {
        if (binding!!.addressItem.countryPicker.selectedCountryNameCode == "PT") {
            binding!!.nifEt.setOneValidation(0)
            binding!!.addressItem.zipCode.setHintTranslateKey("general_zipCodeFormat")
            binding!!.addressItem.zipCode.setOneValidation(1)
        } else {
            binding!!.nifEt.setOneValidation(0)
            binding!!.addressItem.zipCode.setHint("")
            binding!!.addressItem.zipCode.setOneValidation(0)
        }

        // Runs after the NIF rule above and clears it, so whenever countries is loaded the
        // keyboard rules decide the NIF validation.
        viewModel.countries?.let { applyCountryKeyboards(it) }
        binding!!.addressItem.zipCode.validate()
    }

    /**
     * Sends the form as the user's billing profile; a final consumer's tax number is 999999990.
     */
    private fun saveProfile() {
        val b = binding!!
        val old = viewModel.billingProfileFlow.value
        val picker = b.addressItem.countryPicker
        // The Address constructor is positional, so this order must match its parameters. Country
        // is stored both as the picker's display name and as its ISO code.
        val address = Address(
            b.addressItem.city.getInputText(), picker.selectedCountryName, b.addressItem.number.getInputText(),
            b.addressItem.street.getInputText(), b.addressItem.zipCode.getInputText(), b.addressItem.floor.getInputText(),
            b.addressItem.state.getInputText(), picker.selectedCountryNameCode
        )
        val finalConsumer = b.finalConsumerRb.isChecked
        // Values the form does not show, such as id and mobile, are copied from the stored
        // profile. If a spinner has no selected GenericKeyValue, its stored key is used. A checked
        // box with an empty NIF sends 999999990; otherwise the typed NIF is sent.
        val profile = BillingProfile(
            old?.id, address, b.emailEt.getInputText(), old?.imageContent, old?.userUpdatedAt, old?.mobile,
            old?.internationalPrefix, old?.name,
            if (finalConsumer && b.nifEt.isTextEmpty()) "999999990" else b.nifEt.getInputText(),
            b.nameEt.getInputText(), (b.periodSp.selectedItem as? GenericKeyValue)?.key ?: old?.billingPeriod,
            finalConsumer, (b.clientTypeSp.selectedItem as? GenericKeyValue)?.key ?: old?.clientType,
            b.purchaseOrderEt.getInputText()
        )
        // The outcome arrives through billingFlow, which is collected in onViewCreated.
        viewModel.saveBillingProfile(profile)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private class NoOpTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
}
