/*
 * Shows a wallet top-up payment reference (entity, reference and amount) and lets the user copy
 * the reference or send it by SMS to a phone number. The view model is shared with the activity,
 * so the amount comes from its counterFlow rather than from fragment arguments. onCreateView
 * builds the binding by hand and checks that every required view exists. onViewCreated wires the
 * click listeners, starts fetchBalance, starts two collectors (referenceFlow fills the fields,
 * topUpFlow reports the SMS outcome) and prefills the phone field from the stored user.
 * onDestroyView cancels both collectors before it clears the binding, because every binding!!
 * access assumes the view is still alive.
 */
package com.obsatro.online.sdk.common.internal

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.tallerio.components.MyButton
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WalletTopupMbReferenceFragment : ContextAwareFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; all binding!! reads rely on that
     * window.
     */
    private var _binding: FragmentWalletTopupMbReferenceBinding? = null

    private val binding get() = _binding

    /**
     * Holds the referenceFlow collection so onDestroyView can cancel it.
     */
    private var collectJob: Job? = null

    /**
     * Holds the topUpFlow collection, cancelled in onDestroyView like collectJob.
     */
    private var validationJob: Job? = null

    private val viewModel: WalletViewModel by activityViewModels()
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_wallet_topup_mb_reference, container, false)
        // Every listed child is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The cast requires a LinearLayout root; any other root type throws ClassCastException
        // here.
        val newBinding = FragmentWalletTopupMbReferenceBinding(
            view as LinearLayout,
            requireChild<MyTextView>(R.id.amountTv),
            requireChild<ImageView>(R.id.arrowBackBt),
            requireChild<LinearLayout>(R.id.contentSendSmsLl),
            requireChild<LinearLayout>(R.id.contentTrySendSmsLl),
            requireChild<ImageView>(R.id.entityIv),
            requireChild<MyTextView>(R.id.entityTv),
            requireChild<MyPhoneNumber>(R.id.phoneNumberMbnEt),
            requireChild<ProgressBar>(R.id.progressBar),
            requireChild<ImageView>(R.id.referenceIv),
            requireChild<MyTextView>(R.id.referenceTv),
            requireChild<MyButton>(R.id.saveBt),
            requireChild<ImageView>(R.id.sendSmsIv),
        )
        // titleTv and topLayoutLl are only checked for presence and are not kept in the binding.
        requireChild<MyTextView>(R.id.titleTv)
        requireChild<LinearLayout>(R.id.topLayoutLl)
        _binding = newBinding
        return binding!!.root
    }

    override fun onDestroyView() {
        // lifecycleScope follows the fragment, not its view, so without these cancels the
        // collectors would outlive the view and hit a null binding, and each view recreation would
        // add another pair of collectors.
        validationJob?.cancel()
        collectJob?.cancel()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.arrowBackBt.setOnClickListener {
            findNavController().popBackStack()
        }

        // An empty number only shows a toast; otherwise the country code, number and displayed
        // reference text go to the view model.
        binding!!.contentTrySendSmsLl.setOnClickListener {
            if (binding!!.phoneNumberMbnEt.isEmpty()) {
                requireParentFragment().showToast(R.string.please_inform_mobile_number_valid_message, longToast = true)
                return@setOnClickListener
            }
            // The reference goes by SMS to the number entered; the outcome comes on topUpFlow.
            viewModel.sendSmsReference(
                binding!!.phoneNumberMbnEt.getCountryCode(),
                binding!!.phoneNumberMbnEt.getNumber(),
                binding!!.referenceTv.text.toString()
            )
        }

        binding!!.saveBt.setOnClickListener {
            findNavController().popBackStack()
        }

        // Delegates to the layout's click handler so the empty-number check and the send live in
        // one place.
        binding!!.sendSmsIv.setOnClickListener {
            binding!!.contentTrySendSmsLl.performClick()
        }
        // Completed shows the localized "mbReference_smsSent" text and ShowError shows its
        // message; any other state is ignored.
        validationJob = lifecycleScope.launch {
            viewModel.topUpFlow.collect { result ->
                when (result) {
                    WalletViewModel.DeleteState.Completed -> requireParentFragment().showToast(viewModel.localize("mbReference_smsSent"), longToast = true)
                    is WalletViewModel.DeleteState.ShowError -> requireParentFragment().showToast(result.message, longToast = true)
                }
            }
        }

        binding!!.referenceIv.setOnClickListener {
            if (binding!!.phoneNumberMbnEt.isEmpty()) {
                requireParentFragment().showToast(R.string.please_inform_mobile_number_valid_message, longToast = true)
                return@setOnClickListener
            }
        }

        // The amount is read once, when the view is created, so later counterFlow changes are not
        // picked up; the currency is fixed to EUR.
        val amount = viewModel.counterFlow.value
        // Launched in viewModelScope, so the fetch is not cancelled when this view is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.fetchBalance(amount, "EUR")
        }

        // The copy listener copies whatever text is currently shown, under the clip label
        // "reference".
        collectJob = lifecycleScope.launch {
            binding!!.referenceTv.setOnClickListener {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("reference", binding!!.referenceTv.text))
                requireParentFragment().showToast("Referência copiada", longToast = true)
            }
            // The reference fetched above: entity, reference and amount to pay.
            viewModel.referenceFlow.collect { result ->
                binding!!.progressBar.visibility = if (result == WalletViewModel.ReferenceResult.Idle) View.VISIBLE else View.GONE
                // The spinner shows only while the state is Idle. Success fills the three fields,
                // each of which becomes null if walletReference is null. ShowError shows a toast,
                // and any other state only hides the spinner.
                if (result is WalletViewModel.ReferenceResult.Success) {
                    binding!!.entityTv.text = result.walletReference?.entityMB
                    binding!!.referenceTv.text = result.walletReference?.referenceMB
                    binding!!.amountTv.setValue(result.walletReference?.amount?.value)
                } else if (result is WalletViewModel.ReferenceResult.ShowError) {
                    requireParentFragment().showToast(result.message, longToast = true)
                }
            }
        }

        // Goes through the activity's back dispatcher, so registered back callbacks run, unlike
        // the popBackStack calls above.
        binding!!.entityIv.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Sets the icon for the field's state before any prefill.
        updateSendSmsIcon()

        // If no stored user is found, the field stays as inflated; otherwise the mobile number is
        // set, and the country code is applied only when a mobile number exists.
        PreferenceUtils.getUser(viewModel.preferences)?.let { user ->
            user.getMobile()?.let { binding!!.phoneNumberMbnEt.setText(it) }
            updateSendSmsIcon()
            user.getMobile()?.let {
                binding!!.phoneNumberMbnEt.setText(it)
                user.getCountry()?.let { countryCode ->
                    binding!!.phoneNumberMbnEt.setCountryNameCode(countryCode)
                }
            }
        }

        // Every edit recolours the send icon, so it tracks whether the field is empty.
        binding!!.phoneNumberMbnEt.getEditText().addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSendSmsIcon()
            }
        })
    }

    /**
     * Resolves ic_circle_send against a theme wrapper chosen by field emptiness (DefaultEvioColor
     * when empty, SelectedEvioColor otherwise), so the drawable's theme attributes take that
     * style's values. This needs an attached context and a live binding.
     */
    private fun updateSendSmsIcon() {
        val context = requireContext()
        binding!!.sendSmsIv.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_circle_send,
                ContextThemeWrapper(
                    context,
                    if (binding!!.phoneNumberMbnEt.isEmpty()) {
                        R.style.DefaultEvioColor
                    } else {
                        R.style.SelectedEvioColor
                    }
                ).theme
            )
        )
    }
    
}
