/*
 * Takes a new e-mail address and hands it to the activity-scoped MyAccountViewModel, which the
 * other account screens share. Continue acts only on input that passes the e-mail check; the
 * request itself runs in the view model's scope, while ChangeEmailJob runs in this fragment's
 * scope. The binding is valid only from onCreateView to onDestroyView.
 */
package com.tallerio.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.obsatro.online.sdk.common.internal.ChangeEmailJob
import com.obsatro.online.sdk.common.internal.changeEmail
import com.tallerio.gocharge.databinding.FragmentChangeEmailBinding
import kotlinx.coroutines.launch

/**
 * The account's new e-mail: continue sends it (changeEmail), and ChangeEmailJob follows the
 * answer to the code screen.
 */
class ChangeEmailFragment : Fragment() {
    var binding: FragmentChangeEmailBinding? = null

    /**
     * Activity-scoped, so back() reaches the same view model whose close events AccountActivity
     * turns into a back press.
     */
    val viewModel: MyAccountViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val emailBinding = FragmentChangeEmailBinding.inflate(inflater, container, false)
        binding = emailBinding
        return emailBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        // 2: the e-mail check (MyEditText.isValid).
        b.emailInput.setValidation(2)
        b.arrowBackBt.setOnClickListener { viewModel.back() }
        b.continueButton.setOnClickListener {
            if (b.emailInput.validate()) {
                val email = b.emailInput.getInputText()
                // The request runs in the view model's scope, so it is not cancelled when this
                // view goes away; ChangeEmailJob, launched next in the fragment's scope, ends with
                // the fragment.
                viewModel.viewModelScope.launch { viewModel.changeEmail(email) }
                lifecycleScope.launch { ChangeEmailJob(this@ChangeEmailFragment).run() }
            }
        }
    }
}
