package com.tallerio.wallet.paymentmethod

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obsatro.online.sdk.common.internal.AdyenFragment

/**
 * The payment methods' add-card destination (PaymentMethodFragment's add button): it opens the card
 * screen (AdyenFragment), which offers the card drop-in, where the card is entered in the card component and
 * added by the app's DropinService; the list reloads when it closes. This step leaves the graph.
 */
class WalletToAddCardFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdyenFragment.show(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        findNavController().popBackStack()
    }
}
