package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.tallerio.gocharge.R
import com.tallerio.wallet.WalletViewModel

/**
 * The top-up's payment step (the wallet graph's walletTopupPaymentsFragment): shows the screen of
 * the method picked on the top-up screen, 7 MB reference, 8 MB WAY, 9 card (FragmentEntryPoint).
 */
class WalletTopupPaymentsFragment : Fragment(R.layout.fragment_wallet_topup_payments) {
    private val viewModel: WalletViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.walletTopupPaymentsContainer) != null) return
        val method: Fragment = when (viewModel.setPaymentMethod) {
            7 -> WalletTopupMbReferenceFragment()
            8 -> WalletTopUpMbwayFragment()
            9 -> {
                // The card top-up takes the wallet's place, as the card screens put it there: this
                // step leaves the graph and the top-up screen stays under it on the back stack.
                findNavController().popBackStack()
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_fragment, FragmentEntryPoint(), "FragmentEntryPoint")
                    .addToBackStack(null)
                    .commit()
                return
            }
            else -> return
        }
        childFragmentManager.beginTransaction().add(R.id.walletTopupPaymentsContainer, method).commit()
    }
}
