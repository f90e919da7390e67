package com.tallerio.wallet.paymentmethod

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Stand-in for the add-card screen, PaymentMethodFragment's WalletToAddCardFragment destination:
 * card entry is Adyen's card component, which isn't served, so it adds no card and goes back at once.
 */
class WalletToAddCardFragment : Fragment() {
    override fun onResume() {
        super.onResume()
        findNavController().popBackStack()
    }
}
