package com.tallerio.myaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.tallerio.AppComponent
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.BaseAccountActivity
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * The account screens: the account menu (AccountDetailsFragment) and the screens it opens, as the
 * graph nav_graph_account lays them out; MyAccountViewModel is shared by them (activity-scoped).
 */
class AccountActivity : BaseAccountActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_graph_account)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
        // A page's back arrow (MyAccountViewModel.back) closes the page on top.
        val viewModel: MyAccountViewModel by viewModels()
        lifecycleScope.launch { viewModel.closeEvents.collect { onBackPressedDispatcher.onBackPressed() } }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, AccountActivity::class.java))
        }
    }
}
