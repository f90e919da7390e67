/*
 * Shows one saved card in a sheet, masked to its last four digits, with an option to remove it.
 * The card comes from the arguments in onCreate. The binding exists only between onCreateView and
 * onDestroyView, and every view step reads it through that field. Both the button and the backdrop
 * pop the back stack to close the sheet.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.tallerio.api.model.Card
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentSavedCardBinding
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel

class SavedCardFragment : BaseFragment() {

    val viewModel: PaymentMethodViewModel by activityViewModels()
    var binding: FragmentSavedCardBinding? = null
    @JvmField
    var card: Card? = null
    private val cardItems = mutableMapOf<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getSerializable with a class argument exists from API 33 on. Older versions use
        // the untyped call with a safe cast, so a value of the wrong type becomes null.
        card = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("cardItem", Card::class.java)
            } else {
                it.getSerializable("cardItem") as? Card
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSavedCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view from being held. The delayed dim callback
        // uses binding?, so it does nothing after this point.
        binding = null
        cardItems.clear()
    }

    override fun onStop() {
        context?.let {
            // Puts the backdrop back to transparent; this relies on the view still existing when
            // the fragment stops.
            binding!!.backgroundLayout.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.transparent
                )
            )
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shortly after the view is shown, once the sheet is in, the background is dimmed; onStop
        // clears it again.
        Handler(Looper.getMainLooper()).postDelayed({
            context?.let { binding?.backgroundLayout?.setBackgroundColor(ContextCompat.getColor(it, R.color.walletb_dim)) }
        }, 550L)

        card?.let {
            // If there are no last four digits, the text is left as the layout sets it; for "1234"
            // it shows ****-1234.
            it.lastFour?.let { lastFour ->
                binding!!.cardNumber.text = "****-${lastFour}"
            }
        }

        // The edit controls are hidden, so this screen offers only removal.
        binding!!.editTv.visibility = View.GONE
        binding!!.viewLineEdit.visibility = View.GONE
        binding!!.removeTv.visibility = View.VISIBLE
        binding!!.bottomView.visibility = View.VISIBLE

        // The delete is asked for (refused for the only card), and the sheet closes once it is done.
        binding!!.removeTv.setOnClickListener(PaymentCardClickListener(this, 0))

        binding!!.button.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding!!.backgroundLayout.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
