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
import com.obsatro.online.sdk.common.internal.es1
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.p42
import com.obsatro.online.sdk.common.internal.q6
import com.obsatro.online.sdk.common.internal.vw2

class ChangePasswordFragment : p42() {
    /**
     * Scoped to the host activity, so every fragment there that uses activityViewModels gets this
     * same MyAccountViewModel instance.
     */
    private val viewModel by activityViewModels<MyAccountViewModel>()
    private var binding : es1? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_change_password, container, false)
        // Tracks the view being looked up, for the error message if it is missing
        var id = R.id.arrowBackBt
        val arrowBackBt = o14.d1(view, R.id.arrowBackBt) as ImageView?
        if (arrowBackBt != null) {
            id = R.id.linearLayout7
            // This view must be present even though it is not passed on; if it is missing,
            // execution still ends in the exception below.
            if (o14.d1(view, R.id.linearLayout7) as LinearLayout? != null) {
                id = R.id.myScrollView
                val myScrollView = o14.d1(view, R.id.myScrollView) as ScrollView?
                if (myScrollView != null) {
                    id = R.id.newPasswordEt
                    val newPasswordEt = o14.d1(view, R.id.newPasswordEt) as MyEditText?
                    if (newPasswordEt != null) {
                        id = R.id.oldPasswordEt
                        val oldPasswordEt = o14.d1(view, R.id.oldPasswordEt) as MyEditText?
                        if (oldPasswordEt != null) {
                            id = R.id.passwordDetailsPdV
                            val passwordDetailsPdV = o14.d1(view, R.id.passwordDetailsPdV) as PasswordDetailsView?
                            if (passwordDetailsPdV != null) {
                                id = R.id.progressBar
                                val progressBar = o14.d1(view, R.id.progressBar) as ProgressBar?
                                if (progressBar != null) {
                                    id = R.id.repaetPasswordEt
                                    val repaetPasswordEt = o14.d1(view, R.id.repaetPasswordEt) as MyEditText?
                                    if (repaetPasswordEt != null) {
                                        id = R.id.saveBt
                                        val saveBt = o14.d1(view, R.id.saveBt) as MyButton?
                                        if (saveBt != null) {
                                            id = R.id.titleTv
                                            val titleTv = o14.d1(view, R.id.titleTv) as MyTextView?
                                            if (titleTv != null) {
                                                id = R.id.touchInterceptor
                                                val touchInterceptor = o14.d1(view, R.id.touchInterceptor) as FrameLayout?
                                                if (touchInterceptor != null) {
                                                    // The root is cast to RelativeLayout, so a layout
                                                    // with any other root type fails here with
                                                    // ClassCastException.
                                                    val holder = es1(
                                                        view as RelativeLayout, arrowBackBt,
                                                        myScrollView, newPasswordEt, oldPasswordEt,
                                                        passwordDetailsPdV, progressBar, repaetPasswordEt,
                                                        saveBt, titleTv, touchInterceptor
                                                    )
                                                    binding = holder
                                                    // Reached only when every lookup above returned
                                                    // non-null. The first null skips to the throw, with
                                                    // id still naming that view.
                                                    return holder.a()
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
        val resourceName = view.resources.getResourceName(id)
        // The message carries the full resource name of the first missing view, in Android's
        // "package:type/entry" form.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners use binding!!, so any of them firing after this point throws
        // NullPointerException.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.c as ImageView).setOnClickListener {
            viewModel.back()
        }

        (binding!!.e as MyEditText).setInterceptorClick(binding!!.j as FrameLayout)
        (binding!!.e as MyEditText).setOneValidation(0)
        (binding!!.d as MyEditText).setInterceptorClick(binding!!.j as FrameLayout)
        (binding!!.g as MyEditText).setInterceptorClick(binding!!.j as FrameLayout)


        (binding!!.d as MyEditText).editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Every edit of this field is passed whole to the details view, so it always gets the
            // current text.
            override fun afterTextChanged(p0: Editable?) {
                (binding!!.l as PasswordDetailsView).setText(p0.toString())
            }

        })
        try {
            vw2.a(
                requireActivity(),
                q6(this, 16)
            )
        } catch (e: Exception) {
        }


        // Save is enabled only while both password fields hold the same text
        (binding!!.d as MyEditText).editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Compares against the other field's current text. The paired watcher below keeps the
            // result right whichever field is edited last.
            override fun afterTextChanged(editable: Editable?) {
                (binding!!.h as MyButton).isEnabled = editable.toString() == (binding!!.g as MyEditText).getInputText()

            }

        })
        (binding!!.g as MyEditText).editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Mirror of the check above. Without it, editing this field after the other would
            // leave the button state stale.
            override fun afterTextChanged(editable: Editable?) {
                (binding!!.h as MyButton).isEnabled = editable.toString() == (binding!!.d as MyEditText).getInputText()

            }

        })

        (binding!!.h as MyButton).setOnClickListener {
        }

    }


    companion object {
        const val initialValue = 0
    }

}
