/*
 * Fragment that shows the landing-page stop layout and wires its ok button. onCreateView inflates
 * the layout, requires the button, and wraps the root and button in a ProgressBarBinding.
 * onViewCreated runs afterwards, looks up the button again and attaches an OnClickAction bound to
 * this fragment.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.tallerio.components.MyButton
import com.tallerio.gocharge.R

class LandingPageStopFragment : LandingPageStopHiltFragment() {
    companion object {
        private const val ZERO = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_landing_page_stop, container, false)

        // If the inflated layout lacks okBt, this fails at inflation and reports the resource
        // name, rather than failing later when the click listener is attached.
        val okBtn = ViewBindings.findChildViewById<MyButton>(rootView, R.id.okBt)
        if (okBtn == null) {
            val resourceName = rootView.resources.getResourceName(R.id.okBt)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val binding = ProgressBarBinding(
            rootView as ConstraintLayout,
            okBtn,
            12
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val okBtn = requireView().findViewById<MyButton>(R.id.okBt)

        val tap = OnClickAction(
            this,
            27
        )
        // The !! relies on okBt existing, which onCreateView already enforced for this same view.
        okBtn!!.setOnClickListener(tap)
    }
}
