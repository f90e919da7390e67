/*
 * Builds the change-password screen and keeps its form state up to date. onCreateView inflates the
 * layout and checks that each required child view exists before binding; the first one missing
 * ends creation with an exception that names it. onViewCreated then wires the back arrow to the
 * shared MyAccountViewModel, shows live details of the new password, and enables Save only while
 * the new and repeated passwords match. The binding is set in onCreateView and cleared in
 * onDestroyView, and every listener reads it with !!, so they depend on running only while the
 * view exists.
 */
package com.tallerio.myaccount

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.fragment.app.activityViewModels
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.components.extra.PasswordDetailsView
import com.tallerio.gocharge.R
import androidx.viewbinding.ViewBindings
import com.tallerio.gocharge.databinding.FragmentChangePasswordBinding
import com.obsatro.online.sdk.common.internal.ChangePasswordClickListener
import com.obsatro.online.sdk.common.internal.ChangePasswordHiltFragment
import com.obsatro.online.sdk.common.internal.PasswordFormKeyboardListener
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class ChangePasswordFragment : ChangePasswordHiltFragment() {
    /**
     * activityViewModels scopes the instance to the host activity, so this fragment and any other
     * fragment using it there share one MyAccountViewModel.
     */
    val viewModel by activityViewModels<MyAccountViewModel>()
    /**
     * Null before onCreateView and after onDestroyView; the !! reads below assume the view is
     * alive.
     */
    var binding : FragmentChangePasswordBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_change_password, container, false)
        // Tracks the view being looked up, for the error message if it is missing
        var id = R.id.arrowBackBt
        // The checks run in a fixed order, and the first null one decides the reported name: if
        // arrowBackBt is found but myScrollView is not, id holds myScrollView when the exception
        // is thrown.
        val arrowBackBt = ViewBindings.findChildViewById<ImageView>(view, R.id.arrowBackBt)
        if (arrowBackBt != null) {
            id = R.id.linearLayout7
            // linearLayout7 is only checked for presence; its result is not kept.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout7) != null) {
                id = R.id.myScrollView
                val myScrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.myScrollView)
                if (myScrollView != null) {
                    id = R.id.newPasswordEt
                    val newPasswordEt = ViewBindings.findChildViewById<MyEditText>(view, R.id.newPasswordEt)
                    if (newPasswordEt != null) {
                        id = R.id.oldPasswordEt
                        val oldPasswordEt = ViewBindings.findChildViewById<MyEditText>(view, R.id.oldPasswordEt)
                        if (oldPasswordEt != null) {
                            id = R.id.passwordDetailsPdV
                            val passwordDetailsPdV = ViewBindings.findChildViewById<PasswordDetailsView>(view, R.id.passwordDetailsPdV)
                            if (passwordDetailsPdV != null) {
                                id = R.id.progressBar
                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                                if (progressBar != null) {
                                    id = R.id.repaetPasswordEt
                                    val repaetPasswordEt = ViewBindings.findChildViewById<MyEditText>(view, R.id.repaetPasswordEt)
                                    if (repaetPasswordEt != null) {
                                        id = R.id.saveBt
                                        val saveBt = ViewBindings.findChildViewById<MyButton>(view, R.id.saveBt)
                                        if (saveBt != null) {
                                            id = R.id.titleTv
                                            val titleTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.titleTv)
                                            if (titleTv != null) {
                                                id = R.id.touchInterceptor
                                                val touchInterceptor = ViewBindings.findChildViewById<FrameLayout>(view, R.id.touchInterceptor)
                                                if (touchInterceptor != null) {
                                                    // The root is cast to RelativeLayout, so a layout
                                                    // with any other root type fails here with a
                                                    // ClassCastException.
                                                    val holder = FragmentChangePasswordBinding.bind(view as RelativeLayout)
                                                    binding = holder
                                                    return holder.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the id into its
        // "package:type/entry" name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so dropping the
        // binding keeps it from holding the old view hierarchy.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.arrowBackBt.setOnClickListener {
            viewModel.back()
        }

        // All three password fields are given the same touchInterceptor frame.
        binding!!.oldPasswordEt.setInterceptorClick(binding!!.touchInterceptor)
        binding!!.oldPasswordEt.setOneValidation(0)
        binding!!.newPasswordEt.setInterceptorClick(binding!!.touchInterceptor)
        binding!!.repaetPasswordEt.setInterceptorClick(binding!!.touchInterceptor)


        binding!!.newPasswordEt.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Each edit passes the full text of the new password to passwordDetailsPdV, so it
            // always reflects the current value rather than the single change.
            override fun afterTextChanged(p0: Editable?) {
                binding!!.passwordDetailsPdV.setText(p0.toString())
            }

        })
        try {
            // The listener is registered against the activity, and any exception thrown here is
            // caught and ignored, so setting up the form goes on without it.
            KeyboardVisibilityEvent.setEventListener(
                requireActivity(),
                PasswordFormKeyboardListener(this, 16)
            )
        } catch (e: Exception) {
        }


        // Save is enabled only while both password fields hold the same text
        binding!!.newPasswordEt.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Example: new "abc1" and repeat "abc" disables Save, and typing the final "1"
                // into the repeat field enables it. Two empty fields also compare equal.
                binding!!.saveBt.isEnabled = editable.toString() == binding!!.repaetPasswordEt.getInputText()

            }

        })
        binding!!.repaetPasswordEt.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // This mirrors the watcher above, so the result does not depend on which field is
                // edited last.
                binding!!.saveBt.isEnabled = editable.toString() == binding!!.newPasswordEt.getInputText()

            }

        })

        // The save click is handled by ChangePasswordClickListener, which is built with this
        // fragment and the value 1.
        binding!!.saveBt.setOnClickListener(ChangePasswordClickListener(this, 1))

    }


    companion object {
        const val initialValue = 0
    }

}
