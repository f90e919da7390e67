/*
 * Lets the user pick a wallet top-up amount, either one of six presets worth 20 to 120 or a typed
 * custom value, then a payment method. The amount lives in counterFlow of the activity-scoped view
 * model, so onViewCreated restores it by replaying the matching preset click or filling the text
 * field. Preset clicks and typing each write counterFlow and clear the other kind of choice, then
 * recolour the payment labels. A payment method moves on only when an amount is set and not below
 * the view model's minimum.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.wallet.WalletViewModel

class WalletTopUpFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes it runs
     * while the view exists.
     */
    var binding: com.tallerio.gocharge.databinding.FragmentWalletTopupBinding? = null
    /**
     * Scoped to the host activity, so values written here outlive this fragment's view.
     */
    val viewModel by activityViewModels<WalletViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_wallet_topup, container, false)
        binding = com.tallerio.gocharge.databinding.FragmentWalletTopupBinding.bind(layout)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The currency is reset to EUR on every view creation.
        viewModel.currency.value = "EUR"

        // Starts the labels grey; updateLabelsColor further down sets their real colour once the
        // amount is restored.
        setLabelsColor(true)
        binding!!.arrowBackBt.setOnClickListener(AmountClickListener(0))
        binding!!.customAmountEt.setInterceptorClick(binding!!.touchInterceptor)
        binding!!.amount1Tv.setValue(20.0)
        binding!!.amount2Tv.setValue(40.0)
        binding!!.amount3Tv.setValue(60.0)
        binding!!.amount4Tv.setValue(80.0)
        binding!!.amount5Tv.setValue(100.0)
        binding!!.amount6Tv.setValue(120.0)
        binding!!.amount1Tv.setOnClickListener(AmountClickListener(1))
        binding!!.amount2Tv.setOnClickListener(AmountClickListener(2))
        binding!!.amount3Tv.setOnClickListener(AmountClickListener(3))
        binding!!.amount4Tv.setOnClickListener(AmountClickListener(4))
        binding!!.amount5Tv.setOnClickListener(AmountClickListener(5))
        binding!!.amount6Tv.setOnClickListener(AmountClickListener(6))
        // For example, 60 replays a click on amount3Tv, which highlights it and writes 60 back,
        // while null or 35 goes into the text field. The text watcher is not attached yet, so this
        // setText cannot reset counterFlow.
        when (viewModel.counterFlow.value) {
            20 -> {
                binding!!.amount1Tv.performClick()
            }
            40 -> {
                binding!!.amount2Tv.performClick()
            }
            60 -> {
                binding!!.amount3Tv.performClick()
            }
            80 -> {
                binding!!.amount4Tv.performClick()
            }
            100 -> {
                binding!!.amount5Tv.performClick()
            }
            120 -> {
                binding!!.amount6Tv.performClick()
            }
            else -> {
                binding!!.customAmountEt.setText(viewModel.counterFlow.value)
            }
        }
        updateLabelsColor()
        // Caps the custom amount at five characters.
        binding!!.customAmountEt.setMaxLength(5)
        binding!!.customAmountEt.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // customAmount is true when the field has no text, and then the stored amount
                // becomes null; typing 35 stores 35.
                val customAmount = charSequence?.isEmpty()?:true
                // Typing a custom amount clears the preset amount selection
                updateAmountSelection(null)
                if (customAmount) {
                    viewModel.counterFlow.value = null
                } else {
                    viewModel.counterFlow.value = charSequence.toString().toInt()
                }
                updateLabelsColor()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // MB reference, MB Way and credit card pass modes 7, 8 and 9 to setPaymentMethod.
        binding!!.itemMbReferenceLl.setOnClickListener(AmountClickListener(7))
        binding!!.itemMyWayLl.setOnClickListener(AmountClickListener(8))
        binding!!.itemCreditCardLl.setOnClickListener(AmountClickListener(9))
        // Hidden only when the wallet explicitly disallows credit cards; a missing wallet or a
        // null flag leaves the option and its divider visible.
        binding!!.itemCreditCardLl.visibility =  if(viewModel.walletLiveData.value?.allowCreditCard == false) View.GONE else View.VISIBLE
        binding!!.itemCreditCardLlLineV.visibility = if(viewModel.walletLiveData.value?.allowCreditCard == false) View.GONE else View.VISIBLE
    }

    /**
     * The text colour is skipped when no context is attached, but the background still changes.
     */
    fun setAmountButtonSelected(selected: Boolean, amountTv: MyTextView) {
        if (selected) {
            amountTv.setBackground(R.drawable.rectangle_background_evio_color)
            context?.let {
                amountTv.setTextColor(ContextCompat.getColor(it, R.color.white))
            }
        } else {
            amountTv.setBackground(R.drawable.rectangle_background_white)
            context?.let {
                amountTv.setTextColor(ContextCompat.getColor(it, R.color.blackLight))
            }
        }
    }

    /**
     * With null it deselects all six presets; with a button it also clears the custom field and
     * highlights only that button. If clearing fires the text watcher, the watcher deselects
     * everything and nulls counterFlow, so the highlighting runs after the clear and onClick
     * writes counterFlow after this call.
     */
    fun updateAmountSelection(view: View?) {
        if(view!=null) {
            binding!!.customAmountEt.setText("")
        }
        setAmountButtonSelected(view == binding!!.amount1Tv, binding!!.amount1Tv)
        setAmountButtonSelected(view == binding!!.amount2Tv, binding!!.amount2Tv)
        setAmountButtonSelected(view == binding!!.amount3Tv, binding!!.amount3Tv)
        setAmountButtonSelected(view == binding!!.amount4Tv, binding!!.amount4Tv)
        setAmountButtonSelected(view == binding!!.amount5Tv, binding!!.amount5Tv)
        setAmountButtonSelected(view == binding!!.amount6Tv, binding!!.amount6Tv)
    }

    fun setLabelsColor(defaultColorSelected: Boolean) {
        // True gives grayEC, the not-ready look; false gives blackLight.
        val color = if (defaultColorSelected) R.color.grayEC else R.color.blackLight
        binding!!.labelCredirCardTv.setColor(color)
        binding!!.labelMbReferenceTv.setColor(color)
        binding!!.labelMbWayTv.setColor(color)
    }

    // Mode 0 is the back button, 1-6 the preset amounts, 7-9 the payment methods
    internal inner class AmountClickListener(private val mode: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (mode) {
                0 -> {
                    requireActivity().onBackPressed()
                }
                7,
                8,
                9-> {
                    viewModel.setPaymentMethod = mode
                    val amount = viewModel.counterFlow.value
                    // The method is saved before this check; a null amount shows the empty alert,
                    // an amount below the minimum shows the MIN_AMOUNT_ADD alert, and anything
                    // else navigates.
                    if (amount==null || viewModel.amountLessThanMin()) {
                        showSnack(if(amount==null) getString(R.string.user_wallet_topup_alert_empty) else getString(R.string.user_wallet_topup_alert_add_min, WalletViewModel.MIN_AMOUNT_ADD))
                    } else {
                        findNavController().navigate(R.id.action_walletTopupFragment_to_walletTopupPaymentsFragment)
                    }
                }
                else -> {
                    updateAmountSelection(v)
                    // For example, amount4Tv stores 80.
                    viewModel.counterFlow.value = when (v) {
                        binding!!.amount1Tv -> 20
                        binding!!.amount2Tv -> 40
                        binding!!.amount3Tv -> 60
                        binding!!.amount4Tv -> 80
                        binding!!.amount5Tv -> 100
                        binding!!.amount6Tv -> 120
                        else -> 20
                    }
                    updateLabelsColor()
                }
            }
        }
    }

    fun updateLabelsColor() {
        // Labels darken only at 20 or more; 15 keeps them grey.
        val enabled = viewModel.counterFlow.value != null && viewModel.counterFlow.value!! >= 20
        setLabelsColor(!enabled)
    }
}
