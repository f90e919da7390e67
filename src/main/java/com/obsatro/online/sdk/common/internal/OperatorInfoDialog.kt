/*
 * Shows a frameless dialog with an operator's email and phone, both read from the fragment
 * arguments in onCreate. onCreateView inflates the layout and gathers every required child into an
 * OperatorInfoBinding, and it throws if any child is absent. onViewCreated then fills the text
 * views and attaches click listeners, so it depends on that binding being set. onDestroyView drops
 * the binding, which is non-null only between a successful onCreateView and onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings

import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

import java.util.LinkedHashMap

class OperatorInfoDialog : BaseDialogFragment() {
    private val viewCache = LinkedHashMap<Int, View>()
    /**
     * Stays null when there are no arguments or the key is absent, and then onViewCreated leaves
     * the email row untouched.
     */
    private var email: String? = null
    private var phone: String? = null
    /**
     * Set only after every lookup in onCreateView succeeds and cleared in onDestroyView, so the !!
     * uses in onViewCreated throw outside that window.
     */
    private var binding: OperatorInfoBinding? = null
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
             email = it.getString("var1")
             phone = it.getString("var2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_operator_info, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.cardView2
        // missingId is updated before each lookup, so when one fails it still holds the id of the
        // view that was not found. For example, it holds R.id.emailTv if that child is absent.
        val cardView = ViewBindings.findChildViewById<View>(view, R.id.cardView2) as CardView?
        if (cardView != null) {
            missingId = R.id.closeIv
            val closeIv = ViewBindings.findChildViewById<View>(view, R.id.closeIv) as ImageView?
            if (closeIv != null) {
                missingId = R.id.emailTv
                val emailTv = ViewBindings.findChildViewById<View>(view, R.id.emailTv) as MyTextView?
                if (emailTv != null) {
                    missingId = R.id.infoIv
                    val infoIv = ViewBindings.findChildViewById<View>(view, R.id.infoIv) as ImageView?
                    if (infoIv != null) {
                        missingId = R.id.itemEmailLl
                        val itemEmailLl = ViewBindings.findChildViewById<View>(view, R.id.itemEmailLl) as LinearLayout?
                        if (itemEmailLl != null) {
                            missingId = R.id.itemPhoneLl
                            val itemPhoneLl = ViewBindings.findChildViewById<View>(view, R.id.itemPhoneLl) as LinearLayout?
                            if (itemPhoneLl != null) {
                                missingId = R.id.linearLayout22
                                val linearLayout22 = ViewBindings.findChildViewById<View>(view, R.id.linearLayout22) as LinearLayout?
                                if (linearLayout22 != null) {
                                    missingId = R.id.phoneTv
                                    val phoneTv = ViewBindings.findChildViewById<View>(view, R.id.phoneTv) as MyTextView?
                                    if (phoneTv != null) {
                                        // Throws ClassCastException, not the missing-view error,
                                        // if the layout's root is not a LinearLayout; the same
                                        // root is passed twice to the binding.
                                        val root = view as LinearLayout
                                        missingId = R.id.view
                                        val divider = ViewBindings.findChildViewById<View>(view, R.id.view)
                                        if (divider != null) {
                                            binding = OperatorInfoBinding(root, cardView, closeIv, emailTv, infoIv,
                                                itemEmailLl, itemPhoneLl, linearLayout22, phoneTv, root, divider)
                                            return binding!!.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the recorded id into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either call may return null, in which case the background is left as it is.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        // Each OperatorClickListener receives this fragment and an index, and the card's index is
        // DEFAULT_INDEX, which is 0.
        binding!!.cardLayout.setOnClickListener(OperatorClickListener(this, DEFAULT_INDEX))
        binding!!.closeIv.setOnClickListener(OperatorClickListener(this, 1))
        // The email row is set only when an email was supplied, and its listener gets the address
        // and index 0, while the phone row below uses index 1.
        email?.let { email ->
            binding!!.emailTv.text = email
            binding!!.emailTv.setUnderLine(true)
            binding!!.emailLayout.setOnClickListener(ContactClickListener(this, email, 0))
        }
        phone?.let { phone ->
            binding!!.phoneTv.text = phone
            binding!!.phoneTv.setUnderLine(true)
            binding!!.phoneLayout.setOnClickListener(ContactClickListener(this, phone, 1))
        }
        binding!!.closeIv.setOnClickListener(OperatorClickListener(this, 2))
    }
}
