/*
 * Hosts the wallet screens. The companion's start builds the launch intent, and onCreate inflates
 * the layout, checks for the fragment container and adds exactly one fragment to it. The integer
 * extra "var1" picks the fragment. When it is 1, the BillingProfile serialized under "var2" is
 * stored in the activity-scoped WalletViewModel's billingProfileFlow before BillingFragment is
 * added. Any other value, including a missing extra, shows WalletFragment.
 */
package com.tallerio.wallet

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.tallerio.api.model.BillingProfile
import com.tallerio.gocharge.R
import com.tallerio.wallet.billingProfile.BillingFragment
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.obsatro.online.sdk.common.internal.WalletHiltActivity

class WalletActivity : WalletHiltActivity() {
    private val viewModel:WalletViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_wallet, null, false)
        // Fail here with the container's resource name before any fragment is added to a missing
        // container.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment) == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_fragment)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root of activity_wallet must be a LinearLayout, or this cast throws
        // ClassCastException.
        setContentView(view as LinearLayout)

        // Mode 1 opens the billing profile screen directly with the passed profile
        if (intent.getIntExtra("var1", 0) == 1) {
            // The typed getSerializable exists only from API 33, so older versions use the untyped
            // call with a safe cast. A missing or wrong-type extra gives null in both branches.
            viewModel.billingProfileFlow.value = (
                if (Build.VERSION.SDK_INT >= 33) intent.extras?.getSerializable("var2", BillingProfile::class.java) as BillingProfile?
                else intent.extras?.getSerializable("var2") as? BillingProfile
            )
            BillingFragment().also {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.nav_host_fragment, it, "BillingFragment")
                transaction.commit()
            }
        } else {
            WalletFragment().also {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.nav_host_fragment, it, "WalletFragment")
                transaction.commit()
            }
        }

    }
    companion object {
        fun start(activity: FragmentActivity?, mode: Int?, billingProfile: BillingProfile?) {
            if (!PreferenceUtils.hasFeature(110)) return
            if (activity != null) {
                val intent = Intent(activity, WalletActivity::class.java)
                // If a WalletActivity is already in the task, it is moved to the front instead of
                // a new one being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // Because mode is Int?, this stores a boxed Integer. A null mode stores null,
                // which getIntExtra reads as 0, so the wallet screen is shown.
                intent.putExtra("var1", mode)
                intent.putExtra("var2", billingProfile)
                activity.startActivity(intent)
            }
        }
    }
}
