package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.tallerio.chargingsession.chargerqrcode.ChargerQrCodeViewModel
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R

class IdNumberConnectionFragment: BaseFragment() {
    // Nullable and mutable
    private var binding: LayoutBinding? = null

    /**
     * Cleared in onDestroyView so that none of its entries outlive the view.
     */
    private val adapterCache = LinkedHashMap<Any, Any>()

    companion object{
        const val DEFAULT_FLAGS = 0
    }

    // ViewModels
    val viewModel: ChargerQrCodeViewModel by activityViewModels()

    /**
     * Binds the views by hand and throws NullPointerException naming the first required child the
     * layout lacks.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_id_number_connection_station, container, false)

        // Look up each required child view; id holds the one that may be missing
        var id = R.id.arrowBackBt
        // Views are checked in this order, and id is moved forward before each lookup, so the
        // error names the first missing view.
        val arrowBackBt = ViewBindings.findChildViewById<ImageView>(view, R.id.arrowBackBt)
        if (arrowBackBt != null) {
            id = R.id.idNumberEt
            val idNumberEt = ViewBindings.findChildViewById<MyEditText>(view, R.id.idNumberEt)
            if (idNumberEt != null) {
                id = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                if (progressBar != null) {
                    id = R.id.startBt
                    val startBt = ViewBindings.findChildViewById<MyButton>(view, R.id.startBt)
                    if (startBt != null) {
                        id = R.id.subTitle
                        val subTitle = ViewBindings.findChildViewById<MyTextView>(view, R.id.subTitle)
                        if (subTitle != null) {
                            // This ID comes from the common module's R, unlike the other IDs here.
                            id = com.obsatro.online.sdk.common.R.id.title
                            val title = ViewBindings.findChildViewById<MyTextView>(view, com.obsatro.online.sdk.common.R.id.title)
                            if (title != null) {
                                id = R.id.touchInterceptor
                                val touchInterceptor = ViewBindings.findChildViewById<FrameLayout>(view, R.id.touchInterceptor)
                                if (touchInterceptor != null) {
                                    binding = LayoutBinding(view as RelativeLayout, arrowBackBt, idNumberEt, progressBar, startBt, subTitle, title, touchInterceptor, 4)
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. getResourceName turns the ID into a
        // readable name.
        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy. Any binding!! call after this point throws.
        binding = null
        adapterCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.floor.setOnClickListener(IdNumberClickListener(this, 0))

        val idNumberEt = binding!!.city as MyEditText
        val hintInterceptor = binding!!.countryPicker as FrameLayout
        idNumberEt.setInterceptorClick(hintInterceptor)

        (binding!!.city as MyEditText).editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as non-empty, so only an empty text disables the button.
                val isEmpty = s != null && s.length == 0
                // Updated only on text changes, so before the first edit the button keeps its
                // state from the layout.
                binding!!.state.isEnabled = !isEmpty
            }
        })

        (binding!!.state as MyButton).setOnClickListener(IdNumberClickListener(this, 1))
    }

}
