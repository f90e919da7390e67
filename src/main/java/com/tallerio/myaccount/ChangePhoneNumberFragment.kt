/*
 * Builds the change-phone-number screen. onCreateView inflates the layout and checks five required
 * child views in order, throwing with the name of the first one missing. It then builds a
 * PhoneNumberOrMapPickerBinding directly from the views it found. onViewCreated wires the back
 * arrow to the shared MyAccountViewModel, recomputes whether saving is allowed after every edit of
 * the phone field, and hands the save click to PhoneNumberClickListener. The binding is cleared in
 * onDestroyView, so the listeners' !! reads depend on the view being alive.
 */
package com.tallerio.myaccount

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.obsatro.online.sdk.common.internal.PhoneNumberClickListener
import com.tallerio.components.MyButton
import com.tallerio.components.MyPhoneNumber
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.PhoneNumberOrMapPickerBinding
import com.obsatro.online.sdk.common.internal.ChangePhoneNumberHiltFragment

class ChangePhoneNumberFragment : ChangePhoneNumberHiltFragment() {

    /**
     * The getter gets its own JVM name so that it stays distinct from the explicit getViewModel()
     * method below.
     */
    @get:JvmName("accountViewModel")
    private val viewModel by activityViewModels<MyAccountViewModel>()
    @JvmField var binding: PhoneNumberOrMapPickerBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_change_phone_number, container, false)
        // Tracks the view being looked up, for the error message if it is missing
        var id = R.id.arrowBackBt
        // As in the password screen, the first null lookup leaves its id in id for the exception
        // message.
        val arrowBackBt = ViewBindings.findChildViewById<ImageView>(view, R.id.arrowBackBt)
        if (arrowBackBt != null) {
            id = R.id.linearLayout7
            val linearLayout7 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout7)
            if (linearLayout7 != null) {
                id = R.id.phoneNumberEt
                val phoneNumberEt = ViewBindings.findChildViewById<MyPhoneNumber>(view, R.id.phoneNumberEt)
                if (phoneNumberEt != null) {
                    id = R.id.saveBt
                    val saveBt = ViewBindings.findChildViewById<MyButton>(view, R.id.saveBt)
                    if (saveBt != null) {
                        id = R.id.touchInterceptor
                        val touchInterceptor = ViewBindings.findChildViewById<FrameLayout>(view, R.id.touchInterceptor)
                        if (touchInterceptor != null) {
                            // The binding is built by hand from the found views, so the argument
                            // order here must match the constructor's parameter order.
                            val holder = PhoneNumberOrMapPickerBinding(
                                view as RelativeLayout, arrowBackBt, linearLayout7, phoneNumberEt, saveBt,
                                touchInterceptor
                            )
                            binding = holder
                            return holder.b()
                        }
                    }
                }
            }
        }
        // This is reached only when one of the five lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Gives code outside the class access to the private, activity-scoped view model.
     */
    fun getViewModel(): MyAccountViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.c as ImageView).setOnClickListener {
            viewModel.back()
        }

        // The listener goes on the inner EditText found by R.id.editText, because the text watcher
        // needs the actual text field inside the phone component.
        val ed = (binding!!.b as MyPhoneNumber).findViewById<EditText>(R.id.editText) as EditText
        ed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The enabled state is recomputed from validate() after every edit, so it follows the
            // current text instead of being set once.
            override fun afterTextChanged(p0: Editable?) {

                (binding!!.f as MyButton).isEnabled = (binding!!.b as MyPhoneNumber).validate()

            }

        })

        // The number is read at click time rather than taken from the text watcher; the user's own
        // number is refused with a message, another is sent and its answer followed.
        (binding!!.f as MyButton).setOnClickListener(PhoneNumberClickListener(this, 1))


    }


    companion object {
        const val initialValue = 0
    }

}
