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
import com.obsatro.online.sdk.common.internal.f92
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.u7
import com.obsatro.online.sdk.common.internal.xp

/**
 * Fragment whose views live in binding only between onCreateView and onDestroyView; every
 * binding!! below assumes that window.
 */
class StartFragment : f92() {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    private var binding: xp ?= null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so the returned view is the inflated layout itself, and the
        // fragment manager attaches it to the container.
        val view = inflater.inflate(R.layout.fragment_start, container, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.already_have_account_text_view
        val alreadyHaveAccountTextView = o14.d1(view, R.id.already_have_account_text_view) as MyTextView?
        if (alreadyHaveAccountTextView != null) {
            // missingId is reassigned before each lookup, so the exception names the first lookup
            // that returned null.
            missingId = R.id.bottomBarLl
            val bottomBarLl = o14.d1(view, R.id.bottomBarLl) as LinearLayout?
            if (bottomBarLl != null) {
                missingId = R.id.bottom_sheet
                val bottomSheet = o14.d1(view, R.id.bottom_sheet) as ConstraintLayout?
                if (bottomSheet != null) {
                    missingId = R.id.createAccountBt
                    val createAccountBt = o14.d1(view, R.id.createAccountBt) as MyButton?
                    if (createAccountBt != null) {
                        missingId = R.id.imgVeio
                        val imgVeio = o14.d1(view, R.id.imgVeio) as AppCompatImageView?
                        if (imgVeio != null) {
                            missingId = R.id.linearLayoutCompat
                            val linearLayoutCompat = o14.d1(view, R.id.linearLayoutCompat) as LinearLayoutCompat?
                            if (linearLayoutCompat != null) {
                                // This cast runs only after the earlier lookups succeed; a layout
                                // root that is not a RelativeLayout fails with ClassCastException,
                                // not the missing-view message.
                                val rootLayout = view as RelativeLayout
                                missingId = R.id.signInTv
                                val signInTv = o14.d1(view, R.id.signInTv) as MyTextView?
                                if (signInTv != null) {
                                    // Arguments are positional and must follow xp's constructor
                                    // order; rootLayout is passed twice.
                                    val startBinding = xp(rootLayout, alreadyHaveAccountTextView, bottomBarLl, bottomSheet,
                                        createAccountBt, imgVeio, linearLayoutCompat, rootLayout, signInTv, 9)
                                    // Stored before returning so onViewCreated, which runs after
                                    // this method, finds it non-null.
                                    binding = startBinding
                                    return startBinding.f()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name rather than the bare integer id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so views are released here; any binding!! after this
        // point throws.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setupViews()
        (binding!!.j as MyTextView).setUnderLine(true)
    }


    /**
     * Only valid while binding is set, as it is when called from onViewCreated.
     */
    private fun setupViews(){
        (binding!!.f as MyButton).applyTranslateKey("createAccount_createAccount")
        (binding!!.f as MyButton).setOnClickListener(u7.y)

        (binding!!.c as MyTextView).setTranslatedText("createAccount_haveAccount")
        (binding!!.j as MyTextView).setTranslatedText("createAccount_signIn")
        (binding!!.j as MyTextView).setOnClickListener(u7.M)

        (binding!!.h as LinearLayoutCompat).setVisibility(View.VISIBLE)
    }
}
