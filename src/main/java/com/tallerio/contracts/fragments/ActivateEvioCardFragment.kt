package com.tallerio.contracts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.tallerio.api.model.Contract
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.b51
import com.obsatro.online.sdk.common.internal.d6
import com.obsatro.online.sdk.common.internal.e42
import com.obsatro.online.sdk.common.internal.es1
import com.obsatro.online.sdk.common.internal.o14

/**
 * Activation form for the selected contract; OK is enabled only while all three edit fields pass
 * their validation.
 */
class ActivateEvioCardFragment :
    e42() {

    val viewModel: ContractsViewModel by activityViewModels()

    private var binding: es1? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_contracts_activate_evio_card,
            container,
            false
        )
        // Holds the id being looked up so a missing view can be reported by name
        var id = R.id.arrowBackBt
        // Each lookup must return non-null before the next runs; the first null leaves id at that
        // view, which the throw below names.
        val arrowBackBt = o14.d1(view, id) as ImageView?
        if (arrowBackBt != null) {
            id = R.id.cardItem
            val cardItem = o14.d1(view, id)
            if (cardItem != null) {
                val paymentMethodCardView = b51.a(cardItem)
                id = R.id.cardNumberEt
                val cardNumberEt = o14.d1(view, id) as MyEditText?
                if (cardNumberEt != null) {
                    id = R.id.emailEt
                    val emailEt = o14.d1(view, id) as MyEditText?
                    if (emailEt != null) {
                        id = R.id.labelActivateCardTv
                        val labelActivateCardTv = o14.d1(view, id) as MyTextView?
                        if (labelActivateCardTv != null) {
                            id = R.id.linearLayout9
                            // This view is only checked for presence and is not passed to the
                            // binding.
                            if ((o14.d1(view, id) as LinearLayout?) != null) {
                                id = R.id.nifEt
                                val nifEt = o14.d1(view, id) as MyEditText?
                                if (nifEt != null) {
                                    id = R.id.okBt
                                    val okBt = o14.d1(view, id) as MyButton?
                                    if (okBt != null) {
                                        id = R.id.progressBar
                                        val progressBar = o14.d1(view, id) as ProgressBar?
                                        if (progressBar != null) {
                                            id = R.id.titleTv
                                            val titleTv = o14.d1(view, id) as MyTextView?
                                            if (titleTv != null) {
                                                id = R.id.touchInterceptor
                                                val touchInterceptor = o14.d1(view, id) as FrameLayout?
                                                if (touchInterceptor != null) {
                                                    binding =
                                                        es1(
                                                            view as RelativeLayout, arrowBackBt,
                                                            paymentMethodCardView, cardNumberEt, emailEt,
                                                            labelActivateCardTv, nifEt,
                                                            okBt, progressBar, titleTv, touchInterceptor
                                                        )
                                                    return binding!!.a()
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
        }
        // Reached only when a lookup above returned null; getResourceName turns the numeric id
        // into a readable resource name for the message.
        throw java.lang.NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive; binding is non-null only
        // between onCreateView and onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView, which always runs before this, so the non-null
        // assertion holds here.
        binding!!.apply {

            (c as ImageView).setOnClickListener(d6(this@ActivateEvioCardFragment, 0))

            val imageView = (k as b51).i as ImageView
            imageView.visibility = View.GONE


            f.setBrandedText("contracts_activateEvioCard")

            // Prefill happens before the text listeners are attached, so setting this text does
            // not re-evaluate the OK button.
            val contract = viewModel.selectedContractState.value as Contract?
            if (contract != null) {
                contract.imageCard?.let { imageCard ->
                    Glide.with(requireActivity()).load(imageCard).into((k as b51).d as ImageView)
                }
                contract.name?.let { name ->
                    val photoCardName = (k as b51).k as MyTextView
                    photoCardName.text = name
                }
                // The contract's own value wins and the selected billing profile is the fallback;
                // if both are null the field is left as laid out.
                val nif = contract.nif ?: viewModel.selectedBillingProfile?.nif
                if (nif != null) {
                    (g as MyEditText).setText(nif)
                }
                val email = contract.email ?: viewModel.selectedBillingProfile?.email
                if (email != null) {
                    (e as MyEditText).setText(email)
                }
            }

            val interceptor = j as FrameLayout
            (g as MyEditText).setInterceptorClick(interceptor)


            (e as MyEditText).setValidation(2)
            (d as MyEditText).setValidation(0)

            // Shared by all three fields: any edit re-checks every field, so one invalid field
            // keeps OK disabled. It reads binding when called rather than the apply receiver.
            val nifChangeListener = object : MyEditText.TextChangedListener {
                override fun onTextChanged(editableText: String) {
                    (binding!!.h as MyButton).isEnabled =
                        (binding!!.g as MyEditText).isValid() && (binding!!.e as MyEditText).isValid() && (binding!!.d as MyEditText).isValid()
                }
            }
            (g as MyEditText).setAfterTextChanged(nifChangeListener)
            (e as MyEditText).setAfterTextChanged(nifChangeListener)
            (d as MyEditText).setAfterTextChanged(nifChangeListener)

            (h as MyButton).setOnClickListener(d6(this@ActivateEvioCardFragment, 1))
        }
    }

}
