package com.obsatro.online.sdk.common.internal

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tallerio.wallet.WalletFragment

/**
 * The wallet screen's pull-to-refresh and the result of a screen it opened: both reload the wallet.
 */
class WalletRefreshListener(private val fragment: WalletFragment) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: ActivityResult) {
        fragment.loadWallet()
    }

    override fun onRefresh() {
        fragment.loadWallet()
    }
}
