/*
 * A dialog fragment that charts the reading points of one ChargingSession. onCreate reads the
 * session from the "var1" argument. onCreateView inflates the layout, checks each required child
 * view and builds a CardViewBinding. onViewCreated then makes the window transparent, wires two
 * dismiss clicks and draws the chart. onDestroyView drops the binding, so the binding is non-null
 * only between a successful onCreateView and onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.tallerio.api.model.ChargingSession
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.github.mikephil.charting.charts.BarChart

class InstantPowerDialogFragment : BaseDialogFragment() {
    /**
     * Set only when arguments exist; reading it while it is unset throws
     * UninitializedPropertyAccessException, which onViewCreated would hit.
     */
    lateinit var item: ChargingSession
    val viewCache: MutableMap<Int, View?> = mutableMapOf()
    var binding: CardViewBinding? = null

    companion object {
        @JvmField
        val defaultStyle = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The typed getSerializable(String, Class) overload exists only from API 33
            // (TIRAMISU); older devices use the untyped overload plus a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                item =
                    it.getSerializable(
                        "var1",
                        ChargingSession::class.java,
                    )!!
            } else {
                // as? gives null for an absent or wrongly typed value, and the !! then turns that
                // into a NullPointerException.
                item = (it
                    .getSerializable("var1") as? ChargingSession)!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.dialog_fragment_instant_power, container, false)

        // Id of the first required child view that could not be found
        var missingId = R.id.cardView2
        // Each lookup first sets missingId to the ID it is about to find. If, say, cardView2 and
        // chart are found but closeIv is null, the error names closeIv.
        val cardView = ViewBindings.findChildViewById(root, R.id.cardView2) as CardView?
        if (cardView != null) {
            missingId = R.id.chart
            val chart = ViewBindings.findChildViewById(root, R.id.chart) as BarChart?
            if (chart != null) {
                missingId = R.id.closeIv
                val closeIv = ViewBindings.findChildViewById(root, R.id.closeIv) as ImageView?
                if (closeIv != null) {
                    missingId = R.id.infoIv
                    val infoIv = ViewBindings.findChildViewById(root, R.id.infoIv) as ImageView?
                    if (infoIv != null) {
                        missingId = R.id.linearLayout22
                        val linearLayout22 =
                            ViewBindings.findChildViewById(root, R.id.linearLayout22) as LinearLayout?
                        if (linearLayout22 != null) {
                            missingId = R.id.nameTv
                            val nameTv = ViewBindings.findChildViewById(root, R.id.nameTv) as MyTextView?
                            if (nameTv != null) {
                                // The layout root must be a LinearLayout or this cast throws; the
                                // same view fills two constructor slots below.
                                val rootLayout = root as LinearLayout
                                missingId = R.id.view
                                val view = ViewBindings.findChildViewById<View>(root, R.id.view)
                                if (view != null) {
                                    missingId = R.id.view1
                                    val view1 = ViewBindings.findChildViewById<View>(root, R.id.view1)
                                    if (view1 != null) {
                                        val newBinding = CardViewBinding(
                                            rootLayout,
                                            cardView,
                                            chart,
                                            closeIv,
                                            infoIv,
                                            linearLayout22,
                                            nameTv,
                                            rootLayout,
                                            view,
                                            view1,
                                        )
                                        binding = newBinding
                                        return newBinding.rootGroup
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy; any later binding!! would
        // throw.
        binding = null
        viewCache.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)

        // Both of these views dismiss the dialog.
        binding!!.licenceView.setOnClickListener { dismiss() }
        binding!!.imageView.setOnClickListener { dismiss() }
        // readingPoints!! throws if the session has no points, and titleView must be a MyTextView
        // to supply its localizer.
        ChargingChartRenderer.drawChart(
            requireContext(),
            binding!!.chart,
            item.readingPoints!!,
            (binding!!.titleView as MyTextView).localizer,
        )
    }
}
