/*
 * Starts the screen, dialog or closing action picked by the index given at construction, using the
 * hosting fragment to launch it.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.view.View
import com.tallerio.evs.EvsActivity
import com.tallerio.comparator.chargerchooser.ChargerChooserActivity
import com.tallerio.statistic.StatisticActivity
import com.tallerio.support.SupportActivity
import com.tallerio.myaccount.AccountActivity
import com.tallerio.mychargers.ChargersActivity
import com.tallerio.wallet.WalletActivity

/**
 * The right menu's clicks, the index naming the view: 0 photo, 1 statistics, 2 comparator, 3 EVs,
 * 4 own chargers, 5 cards (the wallet), 6 chargers' info, 7 questions, 8 the menu's background.
 */
class RightMenuClickListener(private val fragment: RightMenuFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // An index outside 0 to 8 matches no branch, so the click does nothing.
        when (index) {
            0 -> AccountActivity.start(fragment.activity)
            1 -> StatisticActivity.start(fragment.activity)
            2 -> fragment.startActivity(Intent(fragment.activity, ChargerChooserActivity::class.java))
            // Branches 3 and 4 use requireContext(), which throws if the fragment is detached,
            // while branch 2 passes fragment.activity, which may then be null.
            3 -> fragment.startActivity(Intent(fragment.requireContext(), EvsActivity::class.java))
            4 -> fragment.startActivity(Intent(fragment.requireContext(), ChargersActivity::class.java))
            5 -> WalletActivity.start(fragment.activity, 0, null)
            6 -> InfoChargersDialog().show(fragment.parentFragmentManager, "InfoChargersDialog")
            7 -> SupportActivity.start(fragment.activity)
            // Index 8 calls the fragment's own finish rather than opening anything.
            8 -> fragment.finish()
        }
    }
}
