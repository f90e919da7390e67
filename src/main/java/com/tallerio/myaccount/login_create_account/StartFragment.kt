/*
 * Builds a start screen: onCreateView inflates fragment_start, checks that seven required child
 * views exist and keeps a FragmentStartBinding. onViewCreated then fills that binding with
 * translated texts, ClickActionHandler click actions and an underline on the sign-in text. The
 * binding exists only between onCreateView and onDestroyView, so every binding!! use must fall
 * inside that span.
 */
package com.tallerio.myaccount.login_create_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.ClickActionHandler
import androidx.viewbinding.ViewBindings
import com.obsatro.online.sdk.common.internal.StartHiltFragment
import com.tallerio.gocharge.databinding.FragmentStartBinding

class StartFragment : StartHiltFragment() {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; reading it with !! outside that span
     * throws NullPointerException.
     */
    private var binding: FragmentStartBinding ?= null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_start, container, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.already_have_account_text_view
        val alreadyHaveAccountTextView = ViewBindings.findChildViewById<MyTextView>(view, R.id.already_have_account_text_view)
        if (alreadyHaveAccountTextView != null) {
            missingId = R.id.bottomBarLl
            val bottomBarLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottomBarLl)
            if (bottomBarLl != null) {
                missingId = R.id.bottom_sheet
                val bottomSheet = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_sheet)
                if (bottomSheet != null) {
                    missingId = R.id.createAccountBt
                    val createAccountBt = ViewBindings.findChildViewById<MyButton>(view, R.id.createAccountBt)
                    if (createAccountBt != null) {
                        missingId = R.id.imgVeio
                        val imgVeio = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgVeio)
                        if (imgVeio != null) {
                            missingId = R.id.linearLayoutCompat
                            val linearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.linearLayoutCompat)
                            if (linearLayoutCompat != null) {
                                // The cast comes before the signInTv check, so a root that is not
                                // a RelativeLayout throws ClassCastException rather than the
                                // missing-view error.
                                val rootLayout = view as RelativeLayout
                                missingId = R.id.signInTv
                                val signInTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.signInTv)
                                if (signInTv != null) {
                                    val startBinding = FragmentStartBinding.bind(rootLayout)
                                    binding = startBinding
                                    return startBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here; getResourceName turns the recorded id into
        // its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the stale binding is dropped; later binding!!
        // calls fail until onCreateView runs again.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews runs first; both it and the underline call rely on the binding set in
        // onCreateView.
        this.setupViews()
        binding!!.signInTv.setUnderLine(true)
    }


    /**
     * Sets the button's and texts' translations by key and attaches the two ClickActionHandler
     * actions; the linear layout is made visible whatever its initial state in the layout.
     */
    private fun setupViews(){
        binding!!.createAccountBt.applyTranslateKey("createAccount_createAccount")
        binding!!.createAccountBt.setOnClickListener(ClickActionHandler.ACTION_18)

        binding!!.alreadyHaveAccountTextView.setTranslatedText("createAccount_haveAccount")
        binding!!.signInTv.setTranslatedText("createAccount_signIn")
        binding!!.signInTv.setOnClickListener(ClickActionHandler.ACTION_19)

        binding!!.linearLayoutCompat.setVisibility(View.VISIBLE)
    }
}
