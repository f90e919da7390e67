package com.tallerio.wallet

import android.os.Looper
import androidx.preference.PreferenceManager
import com.tallerio.AppComponent
import com.tallerio.start.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet's transaction lists as their screens load them (TransactionsWalletFragment,
 * TransactionsFinancialFragment), from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WalletbTransactionsTest {

    @Test
    fun walletAndFinancialTransactionsLoadFromTheBackend() {
        BackendStandIn().use {
            val app = RuntimeEnvironment.getApplication()
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("evio_api_token", "seed-token-u1").commit()
            val model = AppComponent.get(app).viewModelFactory.create(WalletViewModel::class.java)
            model.loadWalletTransactions()
            model.getTransactions()
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end &&
                (model.secondaryWalletFlow.value == null || model.transactionsFlow.value == null)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Only the signed-in user's transactions, newest first.
            assertEquals(listOf("t3", "t2", "t1"), model.secondaryWalletFlow.value!!.transactionsList!!.map { it.id })
            assertEquals(25.5, model.secondaryWalletFlow.value!!.amount!!.value!!, 0.0)
            assertEquals(listOf("t3", "t2", "t1"), model.transactionsFlow.value!!.map { it.id })
        }
    }
}
