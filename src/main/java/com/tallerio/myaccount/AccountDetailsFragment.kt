package com.tallerio.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.obsatro.online.sdk.common.internal.AccountDetailsClickListener
import com.obsatro.online.sdk.common.internal.AccountStatusListener
import com.obsatro.online.sdk.common.internal.logoutCoroutine
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.tallerio.api.model.User
import com.tallerio.gocharge.databinding.FragmentAccountDetailsBinding
import kotlinx.coroutines.launch

/**
 * The account menu: the user's name and contact, and the entries AccountDetailsClickListener
 * handles (0 back, 1 contracts, 2 notifications, 3 privacy, 4 terms, 5 sign in / sign out, 6 edit
 * account, 7 my QR code, other: create an account). A user without a session sees the sign-in
 * invitation instead.
 */
class AccountDetailsFragment : Fragment() {
    @JvmField
    var binding: FragmentAccountDetailsBinding? = null

    val viewModel: MyAccountViewModel by activityViewModels()

    fun viewModel(): MyAccountViewModel = viewModel

    /** Account creation; a user who signs up there comes back signed in (AccountStatusListener 0). */
    @JvmField
    val createAccountLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountStatusListener(this, 0))

    /** The web sign-in; a user signed in there sees the account (AccountStatusListener 1). */
    @JvmField
    val loginWebLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountStatusListener(this, 1))

    @JvmField
    val loginLauncher: ActivityResultLauncher<Intent> = loginWebLauncher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentAccountDetailsBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.arrowBackBt.setOnClickListener(AccountDetailsClickListener(this, 0))
        b.contractsLl.setOnClickListener(AccountDetailsClickListener(this, 1))
        b.notificationsLl.setOnClickListener(AccountDetailsClickListener(this, 2))
        b.privacyLl.setOnClickListener(AccountDetailsClickListener(this, 3))
        b.termsLl.setOnClickListener(AccountDetailsClickListener(this, 4))
        b.signOutButton.setOnClickListener(AccountDetailsClickListener(this, 5))
        b.editAccountLl.setOnClickListener(AccountDetailsClickListener(this, 6))
        b.qrCodeLl.setOnClickListener(AccountDetailsClickListener(this, 7))
        b.createAccountTv.setOnClickListener(AccountDetailsClickListener(this, 8))
        val loggedIn = viewModel.isLoggedIn
        b.viewWithoutLoginV.visibility = if (loggedIn) View.GONE else View.VISIBLE
        b.signOutButton.applyTranslateKey(if (loggedIn) "accountDetails_signOut" else "accountDetails_signIn")
        viewModel.user.observe(viewLifecycleOwner) { bindUser(it) }
    }

    /**
     * Name and contact: with the SMS check (feature 107) the phone number with its prefix, else
     * the user name.
     */
    private fun bindUser(user: User?) {
        val b = binding ?: return
        if (user == null) return
        user.getName()?.let { b.nameTv.text = it }
        val contact = if (PreferenceUtils.hasFeature(107)) user.getMobile()?.let { "${user.getInternationalPrefix()} $it" } else user.getUsername()
        contact?.let { b.contactTv.text = it }
    }

    /** After a sign-in or a new account: the stored user again. */
    fun refreshAccountDetails() {
        viewModel.refreshUser()
    }

    /** Signs out on the server; logoutCoroutine follows it (progress, error, back to the start). */
    fun logout() {
        lifecycleScope.launch { logoutCoroutine() }
        viewModel.logout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmField
        val FRAGMENT_ID: Int = 0
    }
}
