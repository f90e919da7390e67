/*
 * Shows a sheet of options for one charger passed in the fragment arguments. onCreate reads the
 * charger and origin. onCreateView inflates the layout and checks each required child before
 * building ChargerOptionsBinding. onViewCreated fills the name, wires the taps and sets a dimmed
 * background after a delay. onStop makes the background transparent again. The binding is non-null
 * only while the view exists.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.activityViewModels
import com.tallerio.api.model.Charger
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.mychargers.MyChargersViewModel

class ChargerOptionsFragment : ChargerOptionsHiltFragment() {
    private val viewModel: MyChargersViewModel by activityViewModels()

    private var binding: ChargerOptionsBinding? = null
    internal var charger: Charger? = null
    internal var origin: String? = null
    @JvmField
    var behavior: ChargerOptionsBehavior? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or "var1" entry makes the cast to non-null Charger throw, so
        // once onCreate returns, charger is set.
        this.charger = arguments?.getSerializable("var1") as Charger
        this.origin = arguments?.getString("var2")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_options_menu_mychargersplace_charger, container, false)

        // Every required child view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.bottom_sheet
        val bottomSheet: ConstraintLayout? = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet)
        if (bottomSheet != null) {
            missingId = R.id.cancelBt
            val cancelBt: MyButton? = ViewBindings.findChildViewById(rootView, R.id.cancelBt)
            if (cancelBt != null) {
                missingId = R.id.itemsLl
                val itemsLl: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.itemsLl)
                if (itemsLl != null) {
                    missingId = R.id.nameTv
                    val nameTv: MyTextView? = ViewBindings.findChildViewById(rootView, R.id.nameTv)
                    if (nameTv != null) {
                        missingId = R.id.option1Tv
                        val option1Tv: MyTextView? = ViewBindings.findChildViewById(rootView, R.id.option1Tv)
                        if (option1Tv != null) {
                            missingId = R.id.option2Tv
                            val option2Tv: MyTextView? = ViewBindings.findChildViewById(rootView, R.id.option2Tv)
                            if (option2Tv != null) {
                                missingId = R.id.option3Tv
                                val option3Tv: MyTextView? = ViewBindings.findChildViewById(rootView, R.id.option3Tv)
                                if (option3Tv != null) {
                                    missingId = R.id.progressBar
                                    val progressBar: ProgressBar? = ViewBindings.findChildViewById(rootView, R.id.progressBar)
                                    if (progressBar != null) {
                                        // The cast requires the layout's root to be a
                                        // RelativeLayout, and that view is passed both first and
                                        // last to the binding. bottomSheet and itemsLl only have
                                        // to exist; the binding doesn't keep them.
                                        val layout = rootView as RelativeLayout
                                        this.binding = ChargerOptionsBinding(
                                            layout,
                                            cancelBt,
                                            nameTv,
                                            option1Tv,
                                            option2Tv,
                                            option3Tv,
                                            progressBar,
                                            layout
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to option2Tv is found but option3Tv is absent, missingId
        // was last set to R.id.option3Tv, and the message names that resource.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onStop() {
        context?.let {
            // onStop always precedes onDestroyView, so binding is still set here. After this
            // reset, only the delayed post in the next onViewCreated sets the dim again.
            binding!!.rootLayout.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 550 ms after the view is created, the sheet's background dims what lies behind it.
        Handler(Looper.getMainLooper()).postDelayed({
            // The post is never removed and can run after onDestroyView has nulled binding, so
            // binding is read with ?. and the post then does nothing.
            context?.let { binding?.rootLayout?.setBackgroundColor(ContextCompat.getColor(it, R.color.backgroundTransparent)) }
        }, 550)

        // Without a name, nameTv keeps the layout's text.
        charger?.name?.let {
            binding!!.nameTv.text = it
        }

        // option1 (the sheet's title) uses a shared handler that only takes the tap. Every other
        // target uses OptionClickListener with its own code: 0 to 3 for option2, option3, cancel
        // and the root layout.
        binding!!.option1Tv.setOnClickListener(ClickActionHandler.ACTION_21)
        binding!!.option2Tv.setOnClickListener(OptionClickListener(this, DEFAULT_CODE))
        binding!!.option3Tv.setOnClickListener(OptionClickListener(this, 1))
        binding!!.cancelBt.setOnClickListener(OptionClickListener(this, 2))
        binding!!.rootLayout.setOnClickListener(OptionClickListener(this, 3))
    }

    companion object {
        private const val DEFAULT_CODE: Int = 0
    }
}
