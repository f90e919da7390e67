/*
 * Shows a frameless dialog whose message and action button depend on the arguments it is launched
 * with. onCreate reads the redirect target, payment type and amount. onCreateView inflates the
 * layout and checks each required child before building the LayoutHolder. onViewCreated then fills
 * the message from stored translations and wires the button to the screen named by the redirect
 * string. The holder sits in binding from onCreateView until onDestroyView clears it, so
 * onViewCreated relies on onCreateView having succeeded.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.graphics.Color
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
import com.tallerio.api.model.BillingProfile
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.wallet.WalletActivity
import javax.inject.Inject

class RedirectDialogFragment : HiltBaseDialogFragment() {

    companion object {
        /**
         * Opens WalletActivity with the BillingProfile stored under "var4", which is null when
         * that key is absent or holds another type, and then dismisses the dialog. It takes the
         * fragment as a parameter so that the billing button's listener can pass itself in.
         */
        fun launchBillingWallet(fragment: RedirectDialogFragment) {
            WalletActivity.start(
                fragment.activity,
                1,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed getSerializable overload is used; older releases fall
                    // back to the untyped call followed by a safe cast.
                    fragment.arguments?.getSerializable(
                        "var4",
                        BillingProfile::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    fragment.arguments?.getSerializable("var4") as? BillingProfile
                }
            )
            fragment.dismiss()
        }
    }

    private lateinit var redirect: String
    private var paymentType: String? = null
    private var amount: Double? = null
    @Inject
    lateinit var dataBaseTranslation: GenericKeyValueDao

    private var binding: LayoutHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "var1" redirect argument is required: a missing argument bundle or key throws here,
        // before any view exists.
        redirect = arguments?.getString("var1")!!
        paymentType = arguments?.getString("var2")
        // getDouble returns 0.0 for a missing key, so amount is null only when arguments itself is
        // null, and the PreAuth branch below can run with 0.0.
        amount = arguments?.getDouble("var3")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_redirect, container, false)

        // Id of the first required child view that could not be found
        var missingId = R.id.cardView2
        // Each lookup sets missingId before it runs, so the exception below names the first child
        // that was absent, and later checks are skipped.
        val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.cardView2)
        if (cardView != null) {
            missingId = R.id.closeIv
            val closeIv = ViewBindings.findChildViewById<ImageView>(view, R.id.closeIv)
            if (closeIv != null) {
                missingId = R.id.okBt
                val okBt = ViewBindings.findChildViewById<MyButton>(view, R.id.okBt)
                if (okBt != null) {
                    // The layout root must be a LinearLayout or this cast throws; the root fills
                    // two slots of the holder.
                    val linearLayout: LinearLayout = view as LinearLayout
                    missingId = R.id.textInfoTv
                    val textInfoTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.textInfoTv)
                    if (textInfoTv != null) {
                        binding = LayoutHolder(linearLayout, cardView, closeIv, okBt, linearLayout, textInfoTv, 4)

                        return binding!!.asLinearLayout()
                    }
                }
            }
        }
        // Reached only when a required child is missing, and it turns the stored id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; binding!! elsewhere would throw until
        // onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)

        binding!!.let { binding ->
            (binding.container as View).setOnClickListener { dismiss() }
            (binding.label as View).setOnClickListener { dismiss() }
            (binding.overlay as MyTextView).setValue(if (amount != null && paymentType == "server_payment_PreAuth") {
                BundleUtils.getTranslation(
                    activity,
                    paymentType,
                    dataBaseTranslation
                ).replace("'amount'", EvDataConverter.formatCurrency(requireActivity(), amount, 2, "\u20ac"))
            } else {
                BundleUtils.getTranslation(
                    activity,
                    paymentType,
                    dataBaseTranslation
                )
            })

            // An unrecognised redirect value leaves the button without the listener and
            // translation key set here.
            when (redirect) {
                "payments" -> {
                    (binding.control as MyButton).run {
                        setOnClickListener {
                            // Each branch starts its screen for a result and dismisses the dialog
                            // at once. Payments uses request code 2, while adyenDropIn and
                            // creditCards both use 1.
                            startActivityForResult(Intent(activity, PaymentsActivity::class.java), 2)
                            dismiss()
                        }
                        applyTranslateKey("contractsRequestPhysicalCard_goToPaymentMethods")
                    }
                }


                "adyenDropIn" -> {
                    (binding.control as MyButton).run {
                        setOnClickListener {
                            startActivityForResult(Intent(activity, AdyenPaymentMethodActivity::class.java), 1)
                            dismiss()
                        }
                        applyTranslateKey("contractsRequestPhysicalCard_goToPaymentMethods")
                    }
                }

                "creditCards" -> {
                    (binding.control as MyButton).run {
                        setOnClickListener {
                            startActivityForResult(
                                Intent(activity, CreditCardsActivity::class.java),
                                1
                            )
                            dismiss()
                        }
                        applyTranslateKey("redictPages_gotoCreditCardsMessageBt")
                    }
                }

                "billing" -> {
                    (binding.control as MyButton).run {
                        setOnClickListener {
                            // No dismiss call is needed here, because launchBillingWallet
                            // dismisses the dialog itself.
                            launchBillingWallet(this@RedirectDialogFragment)
                        }
                        applyTranslateKey("contractsRequestPhysicalCard_goToBillingProfile")
                    }
                }
            }
        }
    }
}
