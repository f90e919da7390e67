package com.tallerio.contracts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.gocharge.R
import com.hbb20.CountryCodePicker
import com.obsatro.online.sdk.common.internal.b51
import com.obsatro.online.sdk.common.internal.f51
import com.obsatro.online.sdk.common.internal.fg
import com.obsatro.online.sdk.common.internal.ia
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.u82
import com.obsatro.online.sdk.common.internal.vp4
import java.util.Locale

/**
 * Form for requesting a physical card. It is prefilled from the contract selected in the shared
 * view model and shows a live card preview.
 */
class RequestPhysicalCardFragment : u82() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding!! uses in onViewCreated
     * rely on that window.
     */
    var binding: f51? = null

    /**
     * Scoped to the activity, so the contract selected on an earlier screen is visible here.
     */
    val viewModel by activityViewModels<ContractsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_contracts_request_physical_card, container, false)
        // Binds each required child view; the first one that is missing is reported below
        var missingId = R.id.address_item
        val addressItemView: View? = o14.d1(view, R.id.address_item)
        if (addressItemView != null) {
            val addressItem = ia.a(addressItemView)
            missingId = R.id.arrowBackBt
            val arrowBackBt = o14.d1(view, R.id.arrowBackBt) as ImageView?
            if (arrowBackBt != null) {
                missingId = R.id.cardCardInc
                val cardCardIncView: View? = o14.d1(view, R.id.cardCardInc)
                if (cardCardIncView != null) {
                    val cardCardInc = b51.a(cardCardIncView)
                    missingId = R.id.emailEt
                    val emailEt = o14.d1(view, R.id.emailEt) as MyEditText?
                    if (emailEt != null) {
                        missingId = R.id.nameEt
                        val nameEt = o14.d1(view, R.id.nameEt) as MyEditText?
                        if (nameEt != null) {
                            missingId = R.id.okBt
                            val okBt = o14.d1(view, R.id.okBt) as MyButton?
                            if (okBt != null) {
                                missingId = R.id.phoneNumberEt
                                val phoneNumberEt = o14.d1(view, R.id.phoneNumberEt) as MyPhoneNumber?
                                if (phoneNumberEt != null) {
                                    missingId = R.id.progressBar
                                    val progressBarView: View? = o14.d1(view, R.id.progressBar)
                                    if (progressBarView != null) {
                                        val progressBarLayout = progressBarView as LinearLayoutCompat
                                        val progressBar = fg(progressBarLayout, progressBarLayout, 11)
                                        missingId = R.id.titleTv
                                        val titleTv = o14.d1(view, R.id.titleTv) as MyTextView?
                                        if (titleTv != null) {
                                            missingId = R.id.touchInterceptor
                                            val touchInterceptor =
                                                o14.d1(view, R.id.touchInterceptor) as FrameLayout?
                                            if (touchInterceptor != null) {
                                                val newBinding = f51(
                                                    view as RelativeLayout,
                                                    addressItem,
                                                    arrowBackBt,
                                                    cardCardInc,
                                                    emailEt,
                                                    nameEt,
                                                    okBt,
                                                    phoneNumberEt,
                                                    progressBar,
                                                    titleTv,
                                                    touchInterceptor
                                                )
                                                binding = newBinding
                                                // This is the same root view that was inflated
                                                // above, now held by the binding.
                                                return newBinding.d as RelativeLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives "package:type/entry", so the message names the first view the
        // layout lacks.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the old view
        // tree.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        (binding!!.b as ImageView).setOnClickListener {
            // Goes back through the navigation graph rather than finishing the activity.
            findNavController().navigateUp()
        }
        ((binding!!.e as ia).i as CountryCodePicker).c(
            CountryCodePicker.g.a(
                Locale.getDefault().language
            )
        )

        // When there is no selected contract, every field keeps its layout default.
        val contract =
            viewModel.selectedContractState.d()
        contract?.let {
            it.cardImage?.let { cardImage ->
                val bitmapManager = Glide.with(requireActivity())
                val bitmap =
                    bitmapManager.o(
                        cardImage
                    )
                bitmap.A((binding!!.f as b51).d as ImageView)
            }

            // Set directly because the text listeners are attached only after this prefill, so
            // setText below won't update the preview title.
            it.getName()?.let { footerTitle ->
                ((binding!!.f as b51).k as MyTextView).setPlainText(footerTitle)
            }
            it.email?.let { email ->
                (binding!!.g as MyEditText).setText(email)
            }
            // Uses the same value as the card title above.
            it.getName()?.let { name ->
                (binding!!.h as MyEditText).setText(name)
            }
            it.phoneNumber?.let { phoneNumber ->
                (binding!!.j as MyPhoneNumber).setText(phoneNumber)
            }

            // Runs after the number is set, so the country code applies to the prefilled number.
            it.countryCode?.let {cCode ->
                (binding!!.j as MyPhoneNumber).setCountryCode(cCode)
            }
            it.address?.let {address ->
                address.zipCode?.let {zipCode ->
                    ((binding!!.e as ia).h as MyEditText).setText(zipCode)
                }
                address.city?.let {city ->
                    ((binding!!.e as ia).c as MyEditText).setText(city)
                }
                address.number?.let {number ->
                    ((binding!!.e as ia).e as MyEditText).setText(number)
                }
                address.street?.let {street ->
                    ((binding!!.e as ia).g as MyEditText).setText(street)
                }
                // displayCountry uses the default locale, so a match only happens when the stored
                // name is in the device language. With no match, find yields null.
                address.country?.let {country ->
                    // The address stores the country's display name, the picker needs its ISO code
                    ((binding!!.e as ia).i as CountryCodePicker).setCountryForNameCode(Locale.getISOCountries().find { Locale("", it).displayCountry == country })
                    // Checked here as well as in the change listener below, since that listener is
                    // registered only after this prefill. Keep both branches identical.
                    if(((binding!!.e as ia).i as CountryCodePicker).selectedCountryNameCode == "PT") {
                        ((binding!!.e as ia).h as MyEditText).hintTranslateKey = "general_zipCodeFormat"
                        ((binding!!.e as ia).h as MyEditText).setOneValidation(1)
                    } else {
                        ((binding!!.e as ia).h as MyEditText).hint = ""
                        ((binding!!.e as ia).h as MyEditText).setOneValidation(0)
                    }
                }
                // Runs after the country-name lookup, so when both are present this code decides
                // the picker's country.
                address.countryCode?.let {code ->
                    ((binding!!.e as ia).i as CountryCodePicker).setCountryForNameCode(code)
                }
                address.floor?.let {floor ->
                    ((binding!!.e as ia).d as MyEditText).setText(floor)
                }
                address.state?.let {state ->
                    ((binding!!.e as ia).f as MyEditText).setText(state)
                }
            }
        }


        ((binding!!.f as b51).i as ImageView).visibility = View.GONE

        (binding!!.h as MyEditText).setInterceptorClick(binding!!.l as FrameLayout)
        ((binding!!.e as ia).h as MyEditText).setInterceptorClick(binding!!.l as FrameLayout)
        ((binding!!.e as ia).c as MyEditText).setInterceptorClick(binding!!.l as FrameLayout)
        ((binding!!.e as ia).e as MyEditText).setInterceptorClick(binding!!.l as FrameLayout)
        ((binding!!.e as ia).g as MyEditText).setInterceptorClick(binding!!.l as FrameLayout)
        ((binding!!.e as ia).d as MyEditText).setInterceptorClick(binding!!.l as FrameLayout)
        ((binding!!.e as ia).f as MyEditText).setInterceptorClick(binding!!.l as FrameLayout)


        ((binding!!.e as ia).i as CountryCodePicker).setOnCountryChangeListener {
            // Mirrors the zip-code rule in the prefill above. Only the "PT" code gets the format
            // hint and validation mode 1. Every other country clears the hint and uses mode 0.
            if(((binding!!.e as ia).i as CountryCodePicker).selectedCountryNameCode == "PT") {
                ((binding!!.e as ia).h as MyEditText).hintTranslateKey = "general_zipCodeFormat"
                ((binding!!.e as ia).h as MyEditText).setOneValidation(1)
            } else {
                ((binding!!.e as ia).h as MyEditText).hint = ""
                ((binding!!.e as ia).h as MyEditText).setOneValidation(0)
            }
        }

        // Keeps the card preview's title in sync with the name field
        val listener = object : MyEditText.AfterTextChangedListener {
            // Reads the name field rather than s, so the preview title always shows the name,
            // whichever field fired.
            override fun onAfterTextChanged(s: String) {
                ((binding!!.f as b51).k as MyTextView).setPlainText((binding!!.h as MyEditText).getValue())
            }
        }

        (binding!!.h as MyEditText).setAfterTextChanged(listener)
        (binding!!.g as MyEditText).setAfterTextChanged(listener)
        (binding!!.j as MyPhoneNumber).setAfterTextChanged(listener)
        ((binding!!.e as ia).h as MyEditText).setAfterTextChanged(listener)
        ((binding!!.e as ia).c as MyEditText).setAfterTextChanged(listener)
        ((binding!!.e as ia).e as MyEditText).setAfterTextChanged(listener)
        ((binding!!.e as ia).g as MyEditText).setAfterTextChanged(listener)
        ((binding!!.e as ia).d as MyEditText).setAfterTextChanged(listener)
        ((binding!!.e as ia).f as MyEditText).setAfterTextChanged(listener)

        (binding!!.i as MyButton).setOnClickListener(vp4(this, 1))


    }

}
