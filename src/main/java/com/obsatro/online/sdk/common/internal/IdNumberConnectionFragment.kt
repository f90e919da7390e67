/*
 * Screen where the user types an ID number. It inflates and binds the layout, then enables the
 * start button only while the input has text. Clicks on the back arrow and on the start button
 * both go to IdNumberClickListener, with 0 passed for back and 1 for start. The binding exists
 * only from onCreateView until onDestroyView, which clears it along with adapterCache, so view
 * code must run only in between.
 */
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
import com.tallerio.gocharge.databinding.FragmentIdNumberConnectionStationBinding

class IdNumberConnectionFragment: BaseFragment() {
    // Nullable and mutable
    var binding: FragmentIdNumberConnectionStationBinding? = null

    private val adapterCache = LinkedHashMap<Any, Any>()

    companion object{
        const val DEFAULT_FLAGS = 0
    }

    // ViewModels
    val viewModel: ChargerQrCodeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_id_number_connection_station, container, false)

        // Every view is required; a missing one throws naming it.
        binding = FragmentIdNumberConnectionStationBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // may live on. Any binding!! access after this point throws.
        binding = null
        adapterCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.arrowBackBt.setOnClickListener(IdNumberClickListener(this, 0))

        val idNumberEt = binding!!.idNumberEt
        val hintInterceptor = binding!!.touchInterceptor
        // Links the input field to the touch interceptor view from the same layout.
        idNumberEt.setInterceptorClick(hintInterceptor)

        binding!!.idNumberEt.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only a non-null, zero-length text disables the button; a null Editable leaves it
                // enabled. Before the first edit, the button keeps whatever state the layout gives
                // it.
                val isEmpty = s != null && s.length == 0
                binding!!.startBt.isEnabled = !isEmpty
            }
        })

        binding!!.startBt.setOnClickListener(IdNumberClickListener(this, 1))
    }

}
