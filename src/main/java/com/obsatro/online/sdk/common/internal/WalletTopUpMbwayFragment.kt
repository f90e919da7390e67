/*
 * Lets the user enter a phone number and request a wallet top-up, with the amount and state held
 * in an activity-scoped WalletViewModel. onViewCreated fills in the stored user's number and keeps
 * the save button enabled only while a number is present. It also starts a coroutine on the view
 * lifecycle that handles the request's answer, and the save button sends the request.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.tallerio.gocharge.databinding.FragmentWalletTopupMbwayBinding
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WalletTopUpMbwayFragment : BaseFragment() {

    val viewModel: WalletViewModel by activityViewModels()

    /**
     * Non-null only while the view exists; onDestroyView clears it.
     */
    private var _binding: FragmentWalletTopupMbwayBinding? = null
    val binding get() = _binding!!

    private var job: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWalletTopupMbwayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the coroutine launched in onViewCreated before the binding is set to null.
        job?.cancel(null)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.arrowBackBt.setOnClickListener {
            close()
        }

        binding.phoneNumberMbn.setInterceptorClick(binding.touchInterceptor)

        binding.amount1Tv.setValue(viewModel.counterFlow.value)

        val user = PreferenceUtils.getUser(viewModel.preferences)
        // With no stored user or mobile number, the field starts empty and the save button keeps
        // its layout state until the first edit.
        user?.getMobile()?.let { phoneNumber ->
            binding.phoneNumberMbn.setText(phoneNumber)
            // The number's country, as the MB reference screen sets it.
            user.getCountry()?.let { binding.phoneNumberMbn.setCountryNameCode(it) }
            updateSaveButtonState()
        }

        binding.phoneNumberMbn.getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so clearing the field disables saving again.
                updateSaveButtonState()
            }
        })

        binding.phoneNumberMbn.tag = 9

        // The request's answer: the server's message in a dialog whose OK closes this screen.
        job = viewLifecycleOwner.lifecycleScope.launch { MbWayRequestCoroutine(this@WalletTopUpMbwayFragment).invokeSuspend() }

        binding.saveBt.setOnClickListener {
            // Asks for the payment on the given phone; the wallet is credited once it is confirmed.
            viewModel.sendMbWayRequest(binding.phoneNumberMbn.getFullNumber())
        }

    }

    fun updateSaveButtonState() {
        // Checks getNumber, while the save handler sends getFullNumber.
        binding.saveBt.isEnabled = binding.phoneNumberMbn.getNumber().isNotEmpty()
    }

    fun close() {
        findNavController().popBackStack()
    }

}
